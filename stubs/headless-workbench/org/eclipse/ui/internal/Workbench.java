/*
 * STAND-IN for the host program: the product's patched Eclipse workbench, which is not in this
 * repository (no served Eclipse workbench has runApp). It holds only what SocketListener calls,
 * and its main is the shortest host start: an SWT Display, this workbench and the SocketListener,
 * run until the workbench is closed.
 */
package org.eclipse.ui.internal;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.headless.SocketListener;

public class Workbench {

	private final Display display;

	private volatile boolean closing;

	public Workbench(Display display) {
		this.display = display;
	}

	/** Reports the application the listener was asked to run; a real host would launch it. */
	public void runApp(String name) {
		System.out.println("runApp: " + name);
	}

	public boolean isClosing() {
		return closing;
	}

	public boolean close() {
		closing = true;
		display.wake();
		return true;
	}

	public static void main(String[] args) {
		Display display = new Display();
		Workbench workbench = new Workbench(display);
		SocketListener listener = new SocketListener(display, workbench);
		if (!listener.start())
			return;
		// Ctrl+C: the listener tells port+1 that the JVM closes.
		Runtime.getRuntime().addShutdownHook(new Thread(listener::stop));
		System.out.println("Listening on 127.0.0.1:"
				+ System.getProperty("HEADLESS_WORKBENCH_PORT", "" + SocketListener.DEFAULT_SOCKET_PORT));
		while (!workbench.isClosing()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
		display.dispose();
	}
}
