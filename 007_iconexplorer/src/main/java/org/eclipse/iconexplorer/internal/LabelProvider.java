package org.eclipse.iconexplorer.internal;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.iconexplorer.IImageFilter;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.PlatformUI;

/**
 * Shows an image key and the workbench's shared image of that key, passed through the filters.
 * The images the filters create are kept per key and disposed when the filters change and when
 * the provider is disposed.
 */
public class LabelProvider extends org.eclipse.jface.viewers.LabelProvider {

	private IImageFilter[] fFilters = new IImageFilter[0];

	private final Map<Object, Image> fFilteredImages = new HashMap<Object, Image>();

	public String getText(Object element) {
		if (sharedImage(element) == null)
			return element + Messages.getString("LabelProvider.noImage"); //$NON-NLS-1$
		return (String) element;
	}

	public Image getImage(Object element) {
		Image image = fFilteredImages.get(element);
		if (image == null) {
			Image shared = sharedImage(element);
			image = shared;
			for (IImageFilter filter : fFilters) {
				Image filtered = filter.filter(image);
				// an image made by an earlier filter is no longer needed
				if (filtered != image && image != shared && image != null)
					image.dispose();
				image = filtered;
			}
			// a table draws every row at the size of its first image, so smaller ones are centred
			// on a transparent 16x16 image
			Rectangle bounds = image == null ? null : image.getBounds();
			if (bounds != null && (bounds.width < 16 || bounds.height < 16)) {
				Image centred = centred(image, bounds);
				if (image != shared)
					image.dispose();
				image = centred;
			}
			if (image != shared)
				fFilteredImages.put(element, image);
		}
		return image;
	}

	private static Image centred(Image image, Rectangle bounds) {
		ImageData data = new ImageData(16, 16, 32, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		data.alphaData = new byte[16 * 16];
		Image centred = new Image(image.getDevice(), data);
		GC gc = new GC(centred);
		gc.drawImage(image, (16 - bounds.width) / 2, (16 - bounds.height) / 2);
		gc.dispose();
		return centred;
	}

	private static Image sharedImage(Object element) {
		return PlatformUI.getWorkbench().getSharedImages().getImage((String) element);
	}

	/**
	 * Sets the filters the images pass through, in order, and has the viewers redraw them.
	 */
	public void setFilters(IImageFilter[] filters) {
		fFilters = filters == null ? new IImageFilter[0] : filters;
		disposeFilteredImages();
		fireLabelProviderChanged(new LabelProviderChangedEvent(this));
	}

	private void disposeFilteredImages() {
		for (Image image : fFilteredImages.values())
			if (image != null)
				image.dispose();
		fFilteredImages.clear();
	}

	public void dispose() {
		disposeFilteredImages();
		super.dispose();
	}
}
