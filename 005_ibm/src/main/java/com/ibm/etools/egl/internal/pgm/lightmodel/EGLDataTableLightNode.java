package com.ibm.etools.egl.internal.pgm.lightmodel;

import com.ibm.etools.egl.internal.pgm.Node;
import com.ibm.etools.egl.internal.pgm.ast.EGLDataTableNode;
import com.ibm.etools.egl.internal.pgm.model.EGLDataTable;

import java.util.ArrayList;
import java.util.Iterator;

public class EGLDataTableLightNode extends EGLAbstractLightNode {
    /**
     * Memento holds the access modifier's text, then the canonical name and the table type.
     */
    protected Object computeMemento(Node astNode) {
        ArrayList memento = new ArrayList();
        EGLDataTable dataTable = (EGLDataTable) astNode;
        memento.add(dataTable.getPrivateAccessModifierOptNode() == null ? null : dataTable.getPrivateAccessModifierOptNode().getText());
        memento.add(dataTable.getName().getCanonicalName());
        memento.add(dataTable.getDataTableType());
        return memento;
    }
    
    protected Iterator getChildren() {
        EGLDataTableNode dataTableNode = (EGLDataTableNode) realNode;
        // The property block class is looked up by name once and cached in this class's own static
        // field, separate from the base class caches.
        EGLFilteringIterator propertyBlockIterator = new EGLFilteringIterator(dataTableNode.getStructureContentIterator(), (structurePropertyBlockClass == null ? structurePropertyBlockClass = classForName("com.ibm.etools.egl.internal.pgm.model.EGLStructurePropertyBlock") : structurePropertyBlockClass));
        return new EGLStructureItemIterator(propertyBlockIterator);
    }

    static Class structurePropertyBlockClass;
    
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
