// Stand-in for the EGL compiler's bound syntax tree: a data reference or a literal.
package com.ibm.etools.egl.internal.compiler.ast.statements;

public abstract class DataRefOrLiteral extends AssignmentSource {
}
