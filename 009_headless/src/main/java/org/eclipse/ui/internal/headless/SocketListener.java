package org.eclipse.ui.internal.headless;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.Workbench;

public class SocketListener {
	/**
	 * The default socket port. The system property "HEADLESS_WORKBENCH_PORT" and
	 * the value is an integer can change the socket port.
	 */
	public static final int DEFAULT_SOCKET_PORT = 9546;

	private static final String KEY_SOCKET_PORT = "HEADLESS_WORKBENCH_PORT"; //$NON-NLS-1$

	private static final int SOCKET_TIMEOUT = 1000;

	private static final String IDENTIFY_APP = "Headless Workbench Application"; //$NON-NLS-1$
	private static final String JVM_CLOSE = "JVM CLOSE";  //$NON-NLS-1$

	private static final String JVM_RESTART = "JVM RESTART"; //$NON-NLS-1$

	private static final byte[] LOCALHOST_ADDR = { 127, 0, 0, 1 };

	private int socket_port = DEFAULT_SOCKET_PORT;

	private Workbench workbench;

	private Display display;

	private ServerSocket server;

	private ClientHandle client;

	public SocketListener(Display display, Workbench workbench) {
		this.display = display;
		this.workbench = workbench;
		this.readProperties();
	}

	/**
	 * When the property is unset, getProperty returns null and parseInt throws
	 * NumberFormatException, so the default port stays. For example,
	 * -DHEADLESS_WORKBENCH_PORT=9600 gives port 9600, while a value such as "abc" keeps 9546.
	 */
	private void readProperties() {
		try {
			String port = System.getProperty(KEY_SOCKET_PORT);
			try {
				socket_port = Integer.parseInt(port);
			} catch (NumberFormatException nfe) {
				//ignored
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean start() {
		try {
			// The backlog is 10 and the socket is bound only to the loopback address, so only
			// connections from the same machine reach it.
			server = new ServerSocket(socket_port, 10, InetAddress
					.getByAddress(LOCALHOST_ADDR));
			// With this timeout accept() throws SocketTimeoutException, an IOException, after one
			// second, so the handler loop wakes up regularly and sees active turn false.
			server.setSoTimeout(SOCKET_TIMEOUT);
			client = new ClientHandle(this, display, workbench, server);
			new Thread(client).start();
			return true;
		} catch (UnknownHostException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void stop() {
		stop(false);
	}

	/**
	 * The notice goes out before the listener is shut down. An IOException from server.close()
	 * jumps past the workbench close, and a workbench that is already closing is not closed again.
	 */
	public void stop(boolean restart) {
		try {
			if (restart) {
				notifyJVMRestartMessage();
			} else {
				notifyJVMCloseMessage();
			}
			client.setActive(false);
			server.close();
			if ((workbench != null) && (!workbench.isClosing()))
				workbench.close();
			
		} catch (IOException e) {}
	}

	private void notifyJVMRestartMessage() {
		try {
			// The notice goes to the port after the listening one, 9547 by default. If nothing
			// listens there, the connect fails and the exception is swallowed.
			Socket socket = new Socket(InetAddress.getByAddress(LOCALHOST_ADDR),
					socket_port + 1);
			PrintStream out = new PrintStream(socket.getOutputStream(), true);
			out.println(IDENTIFY_APP);
			out.println(JVM_RESTART);
			out.flush();
			out.close();
			out = null;
			socket.close();
			socket = null;
		} catch (UnknownHostException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * This matches the restart notice except for its second line.
	 */
	private void notifyJVMCloseMessage() {
		try {
			Socket socket = new Socket(InetAddress.getByAddress(LOCALHOST_ADDR),
					socket_port + 1);
			PrintStream out = new PrintStream(socket.getOutputStream(), true);
			out.println(IDENTIFY_APP);
			out.println(JVM_CLOSE);
			out.flush();
			out.close();
			out = null;
			socket.close();
			socket = null;
		} catch (UnknownHostException e) {
		} catch (IOException e) {
		}
	}
	private class ClientHandle implements Runnable {
		private static final String IDENTIFY_APP_NAME_START = "START"; //$NON-NLS-1$

		private static final String IDENTIFY_APP_NAME_END = "END"; //$NON-NLS-1$

		private static final String RESPONSE_OK = "OK"; //$NON-NLS-1$

		private static final String RESPONSE_ERROR = "ERROR"; //$NON-NLS-1$

		private static final String IDENTIFY_CHECK_SERVER = "CHECK SERVER"; //$NON-NLS-1$

		/**
		 * INIT waits for the identify line, FUNCTION waits for START or CHECK SERVER, and
		 * APP_NAME_START collects names until END.
		 */
		private static final int STATE_INIT = 0;

		private static final int STATE_FUNCTION = 1;

		private static final int STATE_APP_NAME_START = 2;

		private static final int STATE_APP_NAME_END = 3;

		private static final int STATE_CHECK_SERVER = 4;

		// Set by stop() on another thread and polled by the listener loop.
		private volatile boolean active = true;

		private Socket client;

		private Display display;

		private ServerSocket server;

		private Workbench workbench;
		private SocketListener listener;

		ClientHandle(SocketListener listener, Display display, Workbench workbench, 
				ServerSocket server) {
			this.listener = listener;
			this.display = display;
			this.workbench = workbench;
			this.server = server;
		}

		public void setActive(boolean active) {
			this.active = active;
		}

		public void run() {
			Vector appNames = new Vector();
			BufferedReader in;
			PrintWriter out;
			while (active) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException ie) {
				}
				// Each accept() call is made while holding the server socket's monitor.
				synchronized (server) {
					try {
						client = server.accept();
						if (client == null)
							continue;
					} catch (IOException ie) {
						continue;
					}
				}
				try {
					in = new BufferedReader(new InputStreamReader(client
							.getInputStream()));
					out = new PrintWriter(client.getOutputStream(), true);
					boolean readout = false;
					int state = STATE_INIT;
					String line;
					// Trace: lines "Headless Workbench Application", "START", "a", "b", "END"
					// leave appNames as [a, b] and state APP_NAME_END. Any lines before the
					// identify line are skipped, and unknown lines in FUNCTION are ignored. If the
					// stream ends before END, the ERROR branch is taken.
					while ((!readout) && ((line = in.readLine()) != null)) {
						switch (state) {
						case STATE_INIT:
							if (line.equals(IDENTIFY_APP))
								state = STATE_FUNCTION;
							break;
						case STATE_FUNCTION:
							if (line.equals(IDENTIFY_APP_NAME_START))
								state = STATE_APP_NAME_START;
							else if (line.equals(IDENTIFY_CHECK_SERVER)) {
								state = STATE_CHECK_SERVER;
								readout = true;
							}
							break;
						case STATE_APP_NAME_START:
							if (line.equals(IDENTIFY_APP_NAME_END)) {
								state = STATE_APP_NAME_END;
								readout = true;
							} else {
								appNames.add(line);
							}
							break;
						}
					}
					if (state == STATE_APP_NAME_END) {
						// Replies are written without a line terminator; the reader gets them
						// before the close.
						out.write(RESPONSE_OK);
						out.flush();
						runApp(appNames);
					} else if (state == STATE_CHECK_SERVER) {
						out.write(RESPONSE_OK);
						out.flush();
					} else {
						out.write(RESPONSE_ERROR);
						out.flush();
					}
					// The list is cleared so each connection starts with no names.
					appNames.clear();
					out.close();
					in.close();
					client.close();
				} catch (IOException e) {
					// The names read so far are not run for the next client, and the connection
					// is closed.
					appNames.clear();
					try {
						client.close();
					} catch (IOException ce) {
					}
				}
			}
		}

		private void runApp(Vector appNames) {
			if (appNames == null || appNames.size() == 0)
				return;
			// The names are copied because the caller clears appNames as soon as this returns,
			// while asyncExec runs the block later.
			final Vector names = new Vector(appNames);
			try {
				if ((display != null) && (!display.isDisposed())) {
					display.asyncExec(new Runnable() {
						public void run() {
							for (int i = 0; i < names.size(); i++) {
								// Names run on the UI thread in the order the client sent them.
								workbench.runApp((String) names.elementAt(i));
							}
						}
					});
				}
			} catch (Exception e) {
			}
		}

	}
}
