package com.eltator.eclipse.core.model.xml.data;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named truth value.
 */
public interface Boolean extends EObject {
    default java.lang.String getName() {
        return EltatorModel.get(this, "name");
    }
    default java.lang.Boolean getValue() {
        return EltatorModel.get(this, "value");
    }
    /**
     * @return the value in effect: the effective value where one is set, else the value
     */
    default java.lang.Boolean getEffectiveValue() {
        java.lang.Boolean effective = EltatorModel.get(this, "effectiveValue");
        return effective != null ? effective : getValue();
    }

    class Impl extends DynamicEObjectImpl implements Boolean {
    }
}
