package com.eltator.eclipse.core.model.xml.testcase;

import com.eltator.eclipse.core.model.xml.EltatorModel;
import com.eltator.eclipse.core.model.xml.data.Argument;
import com.eltator.eclipse.core.model.xml.properties.Properties;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * A call with its input, the output and result that a run gives back, and the conditions they must meet.
 */
public interface Testcase extends EObject {
    default String getName() {
        return EltatorModel.get(this, "name");
    }
    default Properties getProperties() {
        return EltatorModel.get(this, "properties");
    }
    default EList<Argument> getInput() {
        return EltatorModel.get(this, "input");
    }
    default EList<Argument> getOutput() {
        return EltatorModel.get(this, "output");
    }
    default Argument getResult() {
        return EltatorModel.get(this, "result");
    }
    default Checkconditions getCheckconditions() {
        return EltatorModel.get(this, "checkconditions");
    }
    /**
     * @return the input arguments, as an editor lists them
     */
    default EList<Argument> getInputUi() {
        return getInput();
    }
    default EList<Argument> getOutputUi() {
        return getOutput();
    }
    /**
     * @param create whether to add an empty output argument when there is none
     */
    default EList<Argument> getOutputUi(boolean create) {
        if (create && getOutput().isEmpty()) {
            Argument argument = EltatorModel.create("data", "Argument");
            argument.eSet(argument.eClass().getEStructuralFeature("parameters"), EltatorModel.create("data", "Parameters"));
            getOutput().add(argument);
        }
        return getOutput();
    }
    default Argument getResultUi() {
        return getResult();
    }

    class Impl extends DynamicEObjectImpl implements Testcase {
    }
}
