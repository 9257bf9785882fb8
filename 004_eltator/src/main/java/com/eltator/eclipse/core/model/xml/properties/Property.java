package com.eltator.eclipse.core.model.xml.properties;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named value with its type (such as string, number or boolean) as text.
 */
public interface Property extends EObject {
    default String getName() {
        return EltatorModel.get(this, "name");
    }
    default String getType() {
        return EltatorModel.get(this, "type");
    }
    default String getValue() {
        return EltatorModel.get(this, "value");
    }

    class Impl extends DynamicEObjectImpl implements Property {
    }
}
