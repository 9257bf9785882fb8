package com.eltator.eclipse.core.model.xml.result;

import com.eltator.eclipse.core.model.xml.EltatorModel;
import com.eltator.eclipse.core.model.xml.testcase.Testcase;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The results of a testcase's checkconditions with their counts.
 */
public interface TestcaseResult extends EObject {
    default Testcase getTestcase() {
        return EltatorModel.get(this, "testcase");
    }
    default void setTestcase(Testcase value) {
        EltatorModel.set(this, "testcase", value);
    }
    default EList<CheckconditionResult> getResults() {
        return EltatorModel.get(this, "result");
    }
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

    class Impl extends DynamicEObjectImpl implements TestcaseResult {
    }
}
