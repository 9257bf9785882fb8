package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.javart.v6.cso.CSOParameter;
import com.ibm.javart.v6.server.ServerRunUnit;

/**
 * The runtime app of a program that takes parameters from its caller.
 */
public class RuntimeCalledApp extends RuntimeApp {
	private CSOParameter[] calledParameters;

	public RuntimeCalledApp(String name, ServerRunUnit runUnit) {
		super(name, runUnit);
	}

	public void setCalledParameters(CSOParameter[] calledParameters) {
		this.calledParameters = calledParameters;
	}
}
