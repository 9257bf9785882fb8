package com.eltator.eclipse.core.model.xml.data;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import java.math.BigDecimal;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named decimal value.
 */
public interface Number extends EObject {
    default java.lang.String getName() {
        return EltatorModel.get(this, "name");
    }
    default BigDecimal getValue() {
        return EltatorModel.get(this, "value");
    }
    /**
     * @return the value in effect: the effective value where one is set, else the value
     */
    default BigDecimal getEffectiveValue() {
        BigDecimal effective = EltatorModel.get(this, "effectiveValue");
        return effective != null ? effective : getValue();
    }

    class Impl extends DynamicEObjectImpl implements Number {
    }
}
