package com.ibm.etools.egl.core.search;

public interface IReferenceSearchFactory {
}
