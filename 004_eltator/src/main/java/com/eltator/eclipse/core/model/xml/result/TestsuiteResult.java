package com.eltator.eclipse.core.model.xml.result;

import com.eltator.eclipse.core.model.xml.EltatorModel;
import com.eltator.eclipse.core.model.xml.properties.Properties;
import com.eltator.eclipse.core.model.xml.testsuite.Testsuite;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The results of a testsuite's testscenarios with their sums.
 */
public interface TestsuiteResult extends EObject {
    default Testsuite getTestsuite() {
        return EltatorModel.get(this, "testsuite");
    }
    default void setTestsuite(Testsuite value) {
        EltatorModel.set(this, "testsuite", value);
    }
    default Properties getProperties() {
        return EltatorModel.get(this, "properties");
    }
    default void setProperties(Properties value) {
        EltatorModel.set(this, "properties", value);
    }
    default EList<TestscenarioResult> getTestscenarioResults() {
        return EltatorModel.get(this, "testscenarioResult");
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

    class Impl extends DynamicEObjectImpl implements TestsuiteResult {
    }
}
