package com.eltator.eclipse.core.model.xml.result;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.ecore.EObject;

/**
 * The counts of a result: its checkconditions, and those of them that failed or ended in an error.
 */
public interface ResultCounts extends EObject {
    default int getErrorCount() {
        return EltatorModel.<Integer> get(this, "errorCount");
    }
    default void setErrorCount(int value) {
        EltatorModel.set(this, "errorCount", value);
    }
    default int getFailureCount() {
        return EltatorModel.<Integer> get(this, "failureCount");
    }
    default void setFailureCount(int value) {
        EltatorModel.set(this, "failureCount", value);
    }
    default int getTestCount() {
        return EltatorModel.<Integer> get(this, "testCount");
    }
    default void setTestCount(int value) {
        EltatorModel.set(this, "testCount", value);
    }
}
