package workbench.checks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.PerspectiveBarNewContributionItem;
import org.eclipse.ui.internal.WorkbenchWindow;

import workbench.Advisor;

/**
 * The Open button on the toolbar pops up the application menu, which lists the sample
 * applications.
 */
public class ApplicationMenuCheck implements Callable<List<String>> {

	/** Pops up the menu with the Open button and answers it. */
	static Menu open() throws Exception {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ICoolBarManager coolBar = ((WorkbenchWindow) window).getCoolBarManager2();
		PerspectiveBarNewContributionItem open = (PerspectiveBarNewContributionItem) ((ToolBarContributionItem) coolBar
				.find(Advisor.OPEN_TOOLBAR_ID)).getToolBarManager().find(PerspectiveBarNewContributionItem.class.getName());
		ToolItem button = (ToolItem) field(open, "toolItem");
		UI.check(button != null && !button.isDisposed(), "the Open button is on the toolbar");
		button.notifyListeners(SWT.Selection, new Event());
		Menu menu = ((MenuManager) field(open, "menuManager")).getMenu();
		UI.check(menu.isVisible(), "the menu pops up");
		long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end)
			menu.getDisplay().readAndDispatch();
		return menu;
	}

	static Object field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/** Chooses the menu item of that text, as a click does, and closes the menu. */
	static void choose(Menu menu, String text) {
		for (MenuItem item : menu.getItems())
			if (item.getText().equals(text))
				item.notifyListeners(SWT.Selection, new Event());
		menu.setVisible(false);
	}

	@Override
	public List<String> call() throws Exception {
		return UI.run(() -> {
			List<String> texts = new ArrayList<String>();
			List<Image> images = new ArrayList<Image>();
			Menu menu = open();
			for (MenuItem item : menu.getItems()) {
				texts.add(item.getText());
				images.add(item.getImage());
			}
			menu.setVisible(false);
			// shown again, the menu is rebuilt, and the old items' images are gone with them
			open().setVisible(false);
			for (Image image : images)
				UI.check(image.isDisposed(), "an old item's image is disposed");
			return texts;
		});
	}
}
