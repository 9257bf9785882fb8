package com.eltator.eclipse.core.model.xml.data;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named list of data of one kind.
 */
public interface Array extends ContainerData {
    default java.lang.String getName() {
        return EltatorModel.get(this, "name");
    }

    class Impl extends DynamicEObjectImpl implements Array {
    }
}
