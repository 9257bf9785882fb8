// Stand-in for the EGL compiler's bound parts: a part with the build options that the interpreter reads.
package com.ibm.etools.egl.internal.compiler.parts;

public abstract class Part {
	private boolean localSQLScope = true;
	private boolean throwNRFEOFExceptions;

	public boolean isLocalSQLScope() {
		return localSQLScope;
	}

	public void setLocalSQLScope(boolean localSQLScope) {
		this.localSQLScope = localSQLScope;
	}

	public boolean isThrowNRFEOFExceptions() {
		return throwNRFEOFExceptions;
	}

	public void setThrowNRFEOFExceptions(boolean throwNRFEOFExceptions) {
		this.throwNRFEOFExceptions = throwNRFEOFExceptions;
	}
}
