package com.eltator.eclipse.core.model.xml.data;

import com.eltator.eclipse.core.model.xml.EltatorModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * Data made of named strings, numbers, booleans, structs and arrays.
 */
public interface ContainerData extends EObject {
    /**
     * @return the elements in document order; the lists below are views of it by kind
     */
    default FeatureMap getElements() {
        return EltatorModel.get(this, "elements");
    }
    default EList<com.eltator.eclipse.core.model.xml.data.String> getString() {
        return EltatorModel.get(this, "string");
    }
    default EList<com.eltator.eclipse.core.model.xml.data.Number> getNumber() {
        return EltatorModel.get(this, "number");
    }
    default EList<Struct> getStruct() {
        return EltatorModel.get(this, "struct");
    }
    default EList<Array> getArray() {
        return EltatorModel.get(this, "array");
    }
}
