package com.ibm.etools.egl.interpreter.parts;

import com.ibm.etools.egl.internal.compiler.parts.DataItem;
import com.ibm.javart.v6.JavartDataItem;
import com.ibm.javart.v6.forms.TuiField;

/**
 * Provides the accessor that will allow access to the runtime tui field, from the
 * interp dataitems contained in an interp textform.
 */
public class InterpTuiField extends InterpDataItem  {

  private TuiField runtimeField;
  
  /**
   * Public constructor
   * @param item associated with the part
   * @param owner overall datastructure
   * @param intItem associated runtime data item
   * @param runtimeField associated runtime tui field
   */
  public InterpTuiField(DataItem item, InterpDataStructure owner, JavartDataItem intItem, TuiField runtimeField) {
    // owner is the data structure that holds this field. runtimeField is kept beside intItem so
    // the TUI field can be reached from the interp item.
    super(item, owner, intItem);
    this.runtimeField = runtimeField;
  }

  /**
   * 
   * @return true to indicate a TUI field
   */
  public boolean isTuiField() {
    return true;
  }
  
  /**
   * Get the associated runtime tui field
   * @return The runtime item
   */
  public TuiField getRuntimeTuiField() {
    return runtimeField;
  }
}
