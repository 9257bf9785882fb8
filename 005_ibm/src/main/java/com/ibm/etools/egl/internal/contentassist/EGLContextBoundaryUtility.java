package com.ibm.etools.egl.internal.contentassist;

import com.ibm.etools.egl.internal.pgm.errors.EGLPartialParser;
import com.ibm.etools.egl.internal.pgm.errors.TokenStream;

import java.util.HashSet;
import java.util.Set;

/**
 * Knows the parser states at which content assist stops dropping context: the start of a part in
 * a file, of a declaration in a part's body and of a statement in a function. They are the states
 * that these contexts leave the parser in.
 */
public class EGLContextBoundaryUtility {
	private static final String[] BOUNDARY_CONTEXTS = { "package a;", "package a; function a()",
		"package a; program a type b use c;", "package a; record a type b embed c;", "package a; form a type b {}",
		"package a; formgroup a use b;", "package a; library a type b use c;", "package a; handler a type b use c;" };
	private static EGLContextBoundaryUtility instance;
	private Set boundaryStates = new HashSet();

	private EGLContextBoundaryUtility() {
		for (int i = 0; i < BOUNDARY_CONTEXTS.length; i++) {
			boundaryStates.add(Integer.valueOf(new EGLPartialParser().parse(new TokenStream(BOUNDARY_CONTEXTS[i])).getCurrentState()));
		}
	}

	public static EGLContextBoundaryUtility getInstance() {
		if (instance == null) {
			instance = new EGLContextBoundaryUtility();
		}
		return instance;
	}

	public boolean isBoundaryState(int state) {
		return boundaryStates.contains(Integer.valueOf(state));
	}
}
