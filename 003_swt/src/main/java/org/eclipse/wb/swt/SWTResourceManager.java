package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * Hands out the colors and fonts the windows use, creating each one once per display session.
 */
public class SWTResourceManager {

	private static final Map<Integer, Color> colors = new HashMap<Integer, Color>();

	private static final Map<String, Font> fonts = new HashMap<String, Font>();

	/**
	 * Returns the system color with the given SWT.COLOR_* id.
	 */
	public static Color getColor(int systemColorId) {
		Color color = colors.get(systemColorId);
		if (color == null || color.isDisposed()) {
			color = Display.getDefault().getSystemColor(systemColorId);
			colors.put(systemColorId, color);
		}
		return color;
	}

	/**
	 * Returns the font of the given name, height in points and SWT style bits.
	 */
	public static Font getFont(String name, int height, int style) {
		String key = name + '|' + height + '|' + style;
		Font font = fonts.get(key);
		if (font == null || font.isDisposed()) {
			font = new Font(Display.getDefault(), name, height, style);
			fonts.put(key, font);
		}
		return font;
	}
}
