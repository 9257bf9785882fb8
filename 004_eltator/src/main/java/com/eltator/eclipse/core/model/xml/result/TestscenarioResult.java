package com.eltator.eclipse.core.model.xml.result;

import com.eltator.eclipse.core.model.xml.EltatorModel;
import com.eltator.eclipse.core.model.xml.testscenario.Testscenario;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The results of a testscenario's testcases with their sums.
 */
public interface TestscenarioResult extends EObject {
    default Testscenario getTestscenario() {
        return EltatorModel.get(this, "testscenario");
    }
    default void setTestscenario(Testscenario value) {
        EltatorModel.set(this, "testscenario", value);
    }
    default EList<TestcaseResult> getTestcaseResults() {
        return EltatorModel.get(this, "testcaseResult");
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

    class Impl extends DynamicEObjectImpl implements TestscenarioResult {
    }
}
