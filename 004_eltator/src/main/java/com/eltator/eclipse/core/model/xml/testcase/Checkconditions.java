package com.eltator.eclipse.core.model.xml.testcase;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The checkconditions of a testcase, of every kind in document order.
 */
public interface Checkconditions extends EObject {
    default FeatureMap getCheckconditions() {
        return EltatorModel.get(this, "checkconditions");
    }

    class Impl extends DynamicEObjectImpl implements Checkconditions {
    }
}
