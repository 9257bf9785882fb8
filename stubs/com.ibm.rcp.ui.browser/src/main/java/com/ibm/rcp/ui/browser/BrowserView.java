/*
 * STAND-IN for the outside managed browser view. It renders no pages: it shows the address it was
 * given and, below it, the rest of its input, one setting a line. Its input is the one set in
 * BrowserPlugin under the view's secondary id.
 */
package com.ibm.rcp.ui.browser;

import java.util.Map;
import java.util.TreeMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.ViewPart;

public class BrowserView extends ViewPart {

	private Text address;

	@Override
	public void createPartControl(Composite parent) {
		parent.setLayout(new GridLayout());
		address = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
		address.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false));
		Text settings = new Text(parent, SWT.MULTI | SWT.READ_ONLY);
		settings.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		BrowserInput input = BrowserPlugin.getBrowserInput(getViewSite().getSecondaryId());
		if (input == null)
			return;
		Map<Object, Object> configuration = new TreeMap<Object, Object>(input.getConfiguration());
		address.setText(String.valueOf(configuration.remove("initialURL")));
		if (configuration.get("title") != null)
			setPartName(String.valueOf(configuration.get("title")));
		StringBuilder text = new StringBuilder();
		for (Map.Entry<Object, Object> setting : configuration.entrySet())
			text.append(setting.getKey()).append(" = ").append(setting.getValue()).append('\n');
		settings.setText(text.toString());
	}

	@Override
	public void setFocus() {
		address.setFocus();
	}
}
