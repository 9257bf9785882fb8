package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentSource;
import com.ibm.etools.egl.internal.compiler.parts.ConsoleForm;
import com.ibm.etools.egl.interpreter.Scope;
import com.ibm.etools.egl.interpreter.parts.runtime.RuntimeConsoleForm;
import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.server.ServerApp;

import java.util.Iterator;
import java.util.List;

/**
 * Dynamic wrapper for sysvar console forms.  Makes one proxy to any actual InterpConsoleForm or
 * javart ConsoleForm.  All access will be forward by this class.
 * By trapping all access, we don't have to go through all the sysvar consoleforms
 * and replace them by a combined consoleform or delete them, and yet we don't have
 * to do the scoping when we initialize or teardown the application.
 */
public class InterpSysvarConsoleForm extends InterpConsoleForm {


  public InterpSysvarConsoleForm(ConsoleForm form,
    InterpFunctionContainer fc, boolean nested) throws JavartException {
    super(form, fc, nested);
  }
  
  public InterpSysvarConsoleForm(ConsoleForm form,
    InterpFunctionContainer fc, boolean nested, com.ibm.javart.v6.forms.console.ConsoleForm intForm) throws JavartException {
    // This constructor always passes false for nested, whatever the caller gives, together with
    // the given runtime form.
    super(form, fc, false, intForm);
  }

  /** 
   * @return either ActiveForm or null
   */
  public com.ibm.javart.v6.forms.console.ConsoleForm getRuntimeConsoleForm() throws JavartException{
    // Only the name "activeform", in any case, maps to a runtime form, read from ServerApp at each
    // call. Every other name gives null.
    if (binding.getName().equalsIgnoreCase("activeform"))
      return ServerApp.ezeActiveForm;
    else
      return null;    
  }


  /**
   * Assign this form to itself and return this form; no separate copy is made.
   * 
   * @param callingFunction : the calling function requesting the copy
   * @return this form.
   */
  public InterpContent makeCopy(InterpFunction callingFunction) throws JavartException {
    // No new object is made. assign copies this form into itself and the same instance is
    // returned, so the "copy" shares all state with the original.
    assign(this, callingFunction, callingFunction);    
    return this;
  }
  
  
  /**
   * Repoints contentMap at the members of the form that the runtime form currently names. The
   * caller's stack frame is searched before the global scope, so a local form hides a global one
   * of the same name. The map is shared, not copied. The runtime form must be non-null, which
   * holds only for the name activeform.
   */
  private void loadContentMap(InterpFunction caller) throws JavartException {
    //use the name of underlying form to find the console form in the function or program.
    com.ibm.javart.v6.forms.console.ConsoleForm form = this.getRuntimeConsoleForm();
    String myName = form.getName();
    InterpFunctionContainer container = caller.getInterpContainer();
    InterpConsoleForm correlate = lookupConsoleForm(caller.getScriptStackFrame(),myName);
    if (correlate == null)
      correlate = lookupConsoleForm(container.getGlobalScope(), myName);
    
    //correlate is either null, or refers to the correlated Form in the function/lib/program.
    //load its content to this contentMap.
    if (correlate!=null)
      contentMap = correlate.getContentMap();
    else if (form instanceof RuntimeConsoleForm){
      RuntimeConsoleForm rform = (RuntimeConsoleForm)form;
      this.contentMap = rform.getInterpConsoleForm().contentMap;
    }
  }
    
  /**
   * Linear search of the scope's bindings. The first InterpConsoleForm whose name matches ignoring
   * case wins, and null is returned if none does.
   */
  private InterpConsoleForm lookupConsoleForm(Scope correlateScope, String name){
    InterpConsoleForm window = null;
    for (Iterator iter = correlateScope.getBindingMap().values().iterator(); iter.hasNext();){
      Object obj = iter.next();
      if (obj instanceof InterpConsoleForm){
        window = (InterpConsoleForm)obj;
        if (name.equalsIgnoreCase(window.getBinding().getName()))
          return window;
      }
    }
    return null;
  }


  /* (non-Javadoc)
   * @see com.ibm.etools.egl.interpreter.parts.InterpContainer#resolve(com.ibm.etools.egl.internal.compiler.ast.statements.AssignmentSource, com.ibm.etools.egl.interpreter.parts.InterpFunction)
   */
  public InterpContent resolve(AssignmentSource accessExpr, InterpFunction caller) throws JavartException {
    // Reloading on every access keeps resolution tied to the form that is active at that moment.
    loadContentMap(caller);
    return super.resolve(accessExpr,caller);
  }
  
  public InterpContent resolve(List ezeSymbolList, int index,
      InterpFunction scope, boolean skipInitialCheck) throws JavartException{
    loadContentMap(scope);
    return super.resolve(ezeSymbolList, index, scope, skipInitialCheck);
  }   

}
