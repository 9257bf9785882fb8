package com.ibm.etools.egl.internal.pgm.lightmodel;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.ast.EGLFormGroupNode;
import com.ibm.etools.egl.internal.pgm.model.EGLFormGroup;

import java.util.ArrayList;
import java.util.Iterator;

public class EGLFormGroupLightNode extends EGLAbstractLightNode {
    /**
     * Memento holds the access modifier's text and the canonical name. The group's contents are
     * not part of it.
     */
    protected Object computeMemento(Node astNode) {
        ArrayList memento = new ArrayList();
        EGLFormGroup formGroup = (EGLFormGroup) astNode;
        memento.add(formGroup.getPrivateAccessModifierOptNode() == null ? null : formGroup.getPrivateAccessModifierOptNode().getText());
        memento.add(formGroup.getName().getCanonicalName());
        return memento;
    }
    
    protected Iterator getChildren() {
        EGLFormGroupNode formGroupNode = (EGLFormGroupNode) realNode;
        // Content passes through EGLFilteringIterator with EGLFormGroupPropertyBlock, whose class
        // is resolved by name once and cached here.
        return new EGLFilteringIterator(formGroupNode.getFormGroupContentIterator(), (formGroupPropertyBlockClass == null ? formGroupPropertyBlockClass = classForName("com.ibm.etools.egl.internal.pgm.model.EGLFormGroupPropertyBlock") : formGroupPropertyBlockClass));
    }
    
    static Class formGroupPropertyBlockClass;
    
    // Resolves a class by name; a missing class is reported as NoClassDefFoundError
    static Class classForName(String name) {
      try {
        return Class.forName(name);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    
}
