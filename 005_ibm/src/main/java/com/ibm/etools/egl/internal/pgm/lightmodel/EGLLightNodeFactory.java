package com.ibm.etools.egl.internal.pgm.lightmodel;

import com.ibm.etools.egl.internal.pgm.Node;

/**
 * Makes the light node that mirrors a syntax tree node, chosen by the node's class name as the
 * light nodes themselves identify the syntax tree classes.
 */
public class EGLLightNodeFactory {

	public static EGLAbstractLightNode createLightNodeFor(Node node) {
		switch (node.getClass().getSimpleName()) {
		case "EGLFile":
			return new EGLFileLightNode();
		case "EGLProgram":
			return new EGLAbstractLightNode();
		case "EGLLibrary":
			return new EGLLibraryLightNode();
		case "EGLHandler":
			return new EGLHandlerLightNode();
		case "EGLForm":
		case "EGLFormDeclaration":
			return new EGLFormLightNode();
		case "EGLFormGroup":
			return new EGLFormGroupLightNode();
		case "EGLDataTable":
			return new EGLDataTableLightNode();
		case "EGLImportStatement":
			return new EGLImportStmtLightNode();
		case "EGLNestedFunction":
		case "EGLFunction":
			return new EGLFunctionLightNode();
		case "EGLClassFieldDeclaration":
			return new EGLClassFieldDeclLightNode();
		case "EGLClassConstantDeclaration":
			return new EGLClassConstantDeclLightNode();
		case "EGLConstantFormField":
			return new EGLConstantFormFieldLightNode();
		default:
			// package declarations, records, data items, variable form fields and structure
			// items: leaves
			return new EGLDataItemLightNode();
		}
	}
}
