package com.ibm.etools.egl.interpreter.parts.runtime;

import com.ibm.etools.egl.internal.compiler.parts.ConsoleField;
import com.ibm.etools.egl.internal.compiler.parts.Data;
import com.ibm.etools.egl.internal.compiler.parts.DataItem;
import com.ibm.etools.egl.internal.compiler.parts.DataTable;
import com.ibm.etools.egl.internal.compiler.parts.Form;
import com.ibm.etools.egl.internal.compiler.parts.Record;
import com.ibm.etools.egl.internal.compiler.parts.SQLRecord;
import com.ibm.etools.egl.internal.compiler.parts.VGUIRecord;
import com.ibm.etools.egl.internal.compiler.parts.VGWebTransactionProgram;
import com.ibm.etools.egl.interpreter.InterpProperties;
import com.ibm.etools.egl.interpreter.parts.InterpConsoleForm;
import com.ibm.etools.egl.interpreter.parts.InterpDataItem;
import com.ibm.etools.egl.interpreter.parts.InterpFlexibleContainer;
import com.ibm.etools.egl.interpreter.parts.InterpFunctionContainer;
import com.ibm.etools.egl.interpreter.parts.InterpMenu;
import com.ibm.etools.egl.interpreter.parts.InterpMenuItem;
import com.ibm.etools.egl.interpreter.parts.InterpPart;
import com.ibm.etools.egl.interpreter.parts.InterpPrompt;
import com.ibm.etools.egl.interpreter.parts.InterpWindow;
import com.ibm.javart.v6.ArrayDictionary;
import com.ibm.javart.v6.Bin4Int;
import com.ibm.javart.v6.Container;
import com.ibm.javart.v6.FlexibleContainer;
import com.ibm.javart.v6.IndexedFileRecord;
import com.ibm.javart.v6.JavartDataItem;
import com.ibm.javart.v6.JavartDate;
import com.ibm.javart.v6.JavartException;
import com.ibm.javart.v6.JavartString;
import com.ibm.javart.v6.JavartTime;
import com.ibm.javart.v6.JavartTimestamp;
import com.ibm.javart.v6.MessageTable;
import com.ibm.javart.v6.RelativeFileRecord;
import com.ibm.javart.v6.VGUiRecord;
import com.ibm.javart.v6.WorkingStorageRecord;
import com.ibm.javart.v6.server.ServerApp;
import com.ibm.javart.v6.server.ServerRunUnit;
import com.ibm.javart.v6.forms.TextForm;
import com.ibm.javart.v6.forms.console.EzeConsoleField;
import com.ibm.javart.v6.forms.console.EzeMenu;
import com.ibm.javart.v6.forms.console.EzeMenuItem;
import com.ibm.javart.v6.forms.console.EzePrompt;

import java.util.List;

/**
 * Makes the runtime parts of the parts that the interpreter runs, from their declarations.
 */
public class RuntimePartFactory {

	/**
	 * A program started by the debugger, in a run unit of its own; props is the debugger's
	 * options, or the run unit of the program that calls it.
	 */
	public static ServerApp createProgram(VGWebTransactionProgram program, Object props) {
		ServerRunUnit runUnit = props instanceof ServerRunUnit ? (ServerRunUnit) props : new ServerRunUnit();
		ServerApp app = new RuntimeWebTransactionApp(program.getName(), runUnit);
		runUnit.appPush(app);
		return app;
	}

	/**
	 * A data item of the declared primitive type, in container. The other arguments place an item
	 * in the bytes of a record, which these items do not keep.
	 */
	public static JavartDataItem createDataItem(InterpFunctionContainer fc, DataItem item, Object container, int occurs,
			int offset, List dimensions, int length, int decimals, boolean nested) {
		ServerApp app = fc.getApp();
		switch (item.getPrimitiveType()) {
			case "int": return new Bin4Int(item.getName(), app, container, occurs, 4, 0, offset, 0);
			case "date": return new JavartDate(item.getName(), app, container);
			case "time": return new JavartTime(item.getName(), app, container);
			case "timestamp": return new JavartTimestamp(item.getName(), app, container);
			default: return new JavartString(item.getName(), app, container);
		}
	}

	/**
	 * The runtime container of a record, form or table: its kind follows the record's
	 * organization; the program's message table is a MessageTable.
	 */
	public static Container createContainer(Object binding, InterpFunctionContainer fc) {
		ServerApp app = fc.getApp();
		String name = ((Data) binding).getName();
		if (binding instanceof Form)
			return new TextForm(name, app);
		if (binding instanceof DataTable) {
			Object program = fc.getContainer();
			if (program instanceof VGWebTransactionProgram && ((VGWebTransactionProgram) program).getMsgTable() == binding)
				return new MessageTable(name, app);
			return new com.ibm.javart.v6.DataTable(name, app);
		}
		if (binding instanceof SQLRecord)
			return new RuntimeSQLRecord(name, app);
		if (binding instanceof VGUIRecord)
			return new VGUiRecord(name, app, null);
		Record record = (Record) binding;
		if ("indexed".equals(record.getOrganization()))
			return new IndexedFileRecord(name, app, record.getFileName(), record.getKeyItem().getName());
		if ("relative".equals(record.getOrganization()))
			return new RelativeFileRecord(name, app, record.getFileName(), record.getKeyItem().getName());
		return new WorkingStorageRecord(name, app, null);
	}

	/** The data items that a record, form or table declares. */
	public static Data[] getItems(Object binding) {
		if (binding instanceof Form)
			return ((Form) binding).getFields();
		if (binding instanceof DataTable)
			return ((DataTable) binding).getColumns();
		return ((Record) binding).getItems();
	}

	/**
	 * The runtime container of a flexible record, with a part in it for each declaration, which
	 * the interp container maps by name.
	 */
	public static FlexibleContainer createFlexibleContainer(InterpFunctionContainer fc, InterpFlexibleContainer interp,
			Container parent, int amountToCopy, boolean checkFromFC) throws JavartException {
		String name = interp.getRecord().getName();
		ServerApp app = fc.getApp();
		Object record = interp.getRecord();
		FlexibleContainer container = interp instanceof InterpWindow ? new RuntimeWindow(name, app)
			: interp instanceof InterpConsoleForm ? new RuntimeConsoleForm(name, app, (InterpConsoleForm) interp)
			: interp instanceof InterpMenu ? new EzeMenu(name, app)
			: interp instanceof InterpMenuItem ? new EzeMenuItem(name, app)
			: interp instanceof InterpPrompt ? new EzePrompt(name, app)
			: record instanceof ConsoleField && ((ConsoleField) record).getRows() > 1 ? new ArrayDictionary(name, app, ((ConsoleField) record).getRows())
			: record instanceof ConsoleField ? new EzeConsoleField(name, app)
			: new FlexibleContainer(name, app);
		for (Data data : interp.getRecord().getData()) {
			if (data.isDataItem()) {
				interp.addMapEntry(data, new InterpDataItem((DataItem) data, interp,
					createDataItem(fc, (DataItem) data, container, 1, 0, null, 0, 0, true)));
			}
			else {
				InterpPart part = InterpPart.create(data, fc, container, true);
				interp.addMapEntry(data, part);
				// the fields of a form and the items of a menu are its contents
				if (part instanceof InterpFlexibleContainer)
					container.getContentList().add(((InterpFlexibleContainer) part).getRuntimeRecord());
			}
		}
		return container;
	}
}
