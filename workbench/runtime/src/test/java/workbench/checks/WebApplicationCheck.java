package workbench.checks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewReference;

import com.ibm.rcp.ui.browser.BrowserView;

/**
 * Choosing the sample web application starts the web container and shows the browser view, in the
 * application's perspective, with the URL built from the declaration and the container's port.
 */
public class WebApplicationCheck implements Callable<Void> {

	private static final String PERSPECTIVE = "WEBAPP#sample.applications#sample#index.html";

	/** The texts of all Text widgets in the control and below it. */
	static List<String> texts(Control control) {
		List<String> texts = new ArrayList<String>();
		if (control instanceof Text)
			texts.add(((Text) control).getText());
		if (control instanceof Composite)
			for (Control child : ((Composite) control).getChildren())
				texts.addAll(texts(child));
		return texts;
	}

	@Override
	public Void call() throws Exception {
		UI.run(() -> {
			ApplicationMenuCheck.choose(ApplicationMenuCheck.open(), "Sample &Web Application");
			UI.check(PERSPECTIVE.equals(UI.page().getPerspective().getId()), "the web application's perspective shows");
			IViewReference browser = UI.page().findViewReference("com.ibm.rcp.ui.browser.BrowserView", PERSPECTIVE);
			UI.check(browser != null && browser.getView(false) instanceof BrowserView, "the browser view is open");
			BrowserView view = (BrowserView) browser.getView(false);
			String expected = "http://localhost:" + System.getProperty("workbench.http.port") + "/sample/index.html";
			UI.check(texts(view.getSite().getShell()).contains(expected), "the address " + expected + " in " + texts(view.getSite().getShell()));
			UI.check("Sample Web Application".equals(view.getPartName()), "titled " + view.getPartName());
			return null;
		});
		return null;
	}
}
