package workbench.checks;

import java.util.concurrent.Callable;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Runs check code on the workbench's display thread, once the workbench shows its window.
 */
public class UI {

	public static <T> T run(Callable<T> code) throws Exception {
		long end = System.currentTimeMillis() + 120000;
		while (!PlatformUI.isWorkbenchRunning() || PlatformUI.getWorkbench().getDisplay().syncCall(
				() -> PlatformUI.getWorkbench().getActiveWorkbenchWindow() == null)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("The workbench did not open a window");
			Thread.sleep(200);
		}
		// syncCall hands on exceptions only: a failed check would end in the event loop's log
		return PlatformUI.getWorkbench().getDisplay().syncCall(() -> {
			try {
				return code.call();
			} catch (AssertionError e) {
				throw new Exception(e);
			}
		});
	}

	public static IWorkbenchPage page() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}

	public static void check(boolean condition, String message) {
		if (!condition)
			throw new AssertionError(message);
	}
}
