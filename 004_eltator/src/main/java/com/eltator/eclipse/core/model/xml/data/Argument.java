package com.eltator.eclipse.core.model.xml.data;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * One argument of a testcase's input, output or result.
 */
public interface Argument extends EObject {
    default Parameters getParameters() {
        return EltatorModel.get(this, "parameters");
    }

    class Impl extends DynamicEObjectImpl implements Argument {
    }
}
