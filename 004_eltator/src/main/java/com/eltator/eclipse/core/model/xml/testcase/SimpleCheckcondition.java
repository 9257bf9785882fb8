package com.eltator.eclipse.core.model.xml.testcase;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A checkcondition that compares plain values, hex literals among them.
 */
public interface SimpleCheckcondition extends Checkcondition {

    class Impl extends DynamicEObjectImpl implements SimpleCheckcondition {
    }
}
