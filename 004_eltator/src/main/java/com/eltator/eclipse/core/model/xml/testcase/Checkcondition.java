package com.eltator.eclipse.core.model.xml.testcase;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A named expression that must evaluate to true, with the message for when it does not.
 */
public interface Checkcondition extends EObject {
    default String getName() {
        return EltatorModel.get(this, "name");
    }
    default String getExpression() {
        return EltatorModel.get(this, "expression");
    }
    default String getMessage() {
        return EltatorModel.get(this, "message");
    }

    class Impl extends DynamicEObjectImpl implements Checkcondition {
    }
}
