package org.eclipse.ui.internal;

import com.ibm.eswe.workbench.provider.IUrlProvider;
import com.ibm.pvc.webcontainer.listeners.HttpSettingListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ApplicationDescriptor;

/**
 * Static helpers that find perspective bar icons. Also a listener that follows HTTP settings, so
 * that URL providers get the current local port. All state is static and shared by every instance.
 */
public class PerspectiveBarUtil implements HttpSettingListener {

    private static boolean validSetting = false;
    private static int portNumber = 0;
    private static int sslPortNumber = 0;
    private static final String SCHEME_HTTP = "http";
    private static final String PROPERTY_HTTP_PORT = "http.port";
    private static final String PROPERTY_HTTPS_PORT = "https.port";
    private static final String PROPERTY_SCHEME = "http.scheme";
    private static Map settingsMap = new HashMap();

    public static boolean isWebApplication(IPerspectiveDescriptor desc) {
        // Web application perspective ids always carry the "WEBAPP#" prefix.
        if (desc.getId().startsWith("WEBAPP#")) //$NON-NLS-1$
            return true;
        else
            return false;
    }

    /**
     * 
     * Method to get the ImageDescriptor's URL by converting the ImageDescriptor
     * to a URL. The desciptor may be WctApplications or WctWebApplications.
     * 
     * @param inDesc
     *            corresponding ImageDescriptor
     * @return URL of the ImageDescriptor
     */
    public static URL getImageUrl(ImageDescriptor inDesc)
            throws MalformedURLException {
        IPreferenceStore apiPreferenceStore = PlatformUI.getPreferenceStore();
        try {
            /*
             * convert the desciptor to a String, then search the String for the
             * image setting
             */
            String descString = inDesc.toString();
            if (apiPreferenceStore
                    .getBoolean("showLargeIcons")) // use
                                                   // large
                                                   // icons
            {
                int l = descString.lastIndexOf(')');// the index of the last ')'
                                                    // is the last character of
                                                    // the url
                int i = descString.indexOf("bundleentry:");// the index of
                                                          // "bundleentry:" is
                                                          // first character of
                                                          // the url
                String url = descString.substring(i, l);
                // With large icons, every "16x16" in the path becomes "32x32". The larger file
                // must sit beside the small one under that name.
                url = url.replaceAll("16x16", "32x32");//$NON-NLS-1$//$NON-NLS-2$
                return (new URL(url));

            } else {// use small icons
                int l = descString.lastIndexOf(')');// the index of the last ')'
                                                    // is the last character of
                                                    // the url
                int i = descString.indexOf("bundleentry:");// the index of
                                                          // "bundleentry:" is
                                                          // first character of
                                                          // the url
                String url = descString.substring(i, l);
                return (new URL(url));
            }
        } catch (NullPointerException e) {
            // A null descriptor gives a null URL instead of an exception.
            return null;
        }
    }

    /**
     * Method to get the image URL path
     *
     * @param perspective
     *            corresponding IPerspectiveDescriptor of the image
     */
    public static URL getImageUrl(IPerspectiveDescriptor perspective) {
        // A web application id has the form WEBAPP#<bundle>#<part>#<part>.... For example,
        // "WEBAPP#a.b#app#index.html" gives symbolicName "a.b" and location "/app/index.html".
        String imagePath = null;
        String symbolicName = null;
        String location = "";
        if (perspective.getId().startsWith("WEBAPP#")) {
            int listLength = perspective.getId().split("#").length;
            symbolicName = perspective.getId().split("#")[1];
            for (int i = 2; i < listLength; i++) // add every bit of the ui path
                                                 // together to build a url path
            {
                // A part starting with "www" is joined without a leading '/'. An empty part still
                // adds a '/'.
                if (perspective.getId().split("#")[i].length() > 0
                        && perspective.getId().split("#")[i].startsWith("www")) // no
                                                                                // '/'
                                                                                // before
                                                                                // a
                                                                                // part
                                                                                // starting
                                                                                // with
                                                                                // "www"
                {
                    location += perspective.getId().split("#")[i];
                } else {
                    location += "/" + perspective.getId().split("#")[i];
                }
            }
            IExtensionPoint wctWebAppsExtPt = Platform
                    .getExtensionRegistry().getExtensionPoint(
                            "com.ibm.eswe.workbench.WctWebApplication");
            IExtension[] wctWebAppsExtensions = wctWebAppsExtPt.getExtensions();
            IConfigurationElement[] configurationElements;
            if (wctWebAppsExtensions != null) {
                for (int j = 0; j < wctWebAppsExtensions.length; j++) {
                    boolean success = false;
                    // Only extensions declared by the bundle named in the id are searched.
                    if (wctWebAppsExtensions[j].getNamespace().equals(
                            symbolicName)) {
                        configurationElements = wctWebAppsExtensions[j]
                                .getConfigurationElements();
                        if (configurationElements != null) {
                            for (int k = 0; k < configurationElements.length; k++) {
                                // A matching Location marks success but the scan goes on. A
                                // matching Url ends the element scan at once.
                                if (configurationElements[k].getName().equals(
                                        "Location")) {
                                    if (configurationElements[k].getValue() != null
                                            && configurationElements[k]
                                                    .getValue().indexOf(
                                                            location) != -1) {
                                        success = true;
                                    }
                                }
                                if (configurationElements[k].getName().equals(
                                        "Url")) {

                                    // The provider builds its URL with the HTTP port last found by
                                    // scanSettings(). That port is 0 while no setting holds one. A
                                    // provider that fails to load is skipped.
                                    if (configurationElements[k]
                                            .getAttribute("provider") != null) {
                                        // build the url through the provider
                                        // using the current port
                                        try {
                                            ApplicationDescriptor desc = new ApplicationDescriptor();
                                            desc.setLocalPort(portNumber);
                                            IUrlProvider urlProvider = (IUrlProvider) configurationElements[k]
                                                    .createExecutableExtension("provider");
                                            String url = urlProvider
                                                    .constructUrl(desc);
                                            if (url.indexOf(location) != -1) {
                                                success = true;
                                                break;
                                            }
                                        } catch (CoreException ce) {
                                            // nothing to do due to a core
                                            // exception
                                        }
                                    }

                                    else {

                                        if (configurationElements[k].getValue() != null
                                                && configurationElements[k]
                                                        .getValue().indexOf(
                                                                location) != -1) {
                                            success = true;
                                            break;
                                        }
                                    }
                                }
                            } // endnested for
                            // The icon is the first "Icon" element of the matched extension. The
                            // outer loop continues, so a later matching extension replaces
                            // imagePath.
                            if (success) {
                                for (int m = 0; m < configurationElements.length; m++) {
                                    if (configurationElements[m].getName()
                                            .equals("Icon")) {
                                        imagePath = configurationElements[m]
                                                .getValue();
                                        break;
                                    }
                                } // end nested for
                            } // ends if
                        } // endsif
                    } // endsif
                } // endfor
            } // endif
        } else { // WCT app
            IExtensionPoint wctAppsExtPt = Platform.getExtensionRegistry()
                    .getExtensionPoint("com.ibm.eswe.workbench.WctApplication");
            IExtension[] wctAppsExtensions = wctAppsExtPt.getExtensions();
            IConfigurationElement[] configurationElements;
            if (wctAppsExtensions != null) { // loop over the apps
                for (int j = 0; j < wctAppsExtensions.length; j++) {
                    configurationElements = wctAppsExtensions[j]
                            .getConfigurationElements();
                    if (configurationElements != null) {
                        for (int k = 0; k < configurationElements.length; k++) {
                            if (configurationElements[k].getName().equals(
                                    "PerspectiveId")) {
                                // The perspective id must match exactly. A later matching
                                // extension overrides both symbolicName and imagePath.
                                if (configurationElements[k].getValue().equals(
                                        perspective.getId())) {
                                    symbolicName = wctAppsExtensions[j]
                                            .getNamespace();
                                    for ( // retrieve the icon
                                    int m = 0; m < configurationElements.length; m++) {
                                        if (configurationElements[m].getName()
                                                .equals("Icon")) {
                                            imagePath = configurationElements[m]
                                                    .getValue();
                                            break;
                                        }
                                    } // end nested for
                                }
                            }
                        } // endnested for
                    } // endsif
                } // endfor
            } // endif
        }

        if (imagePath != null) {
            // Icon paths are kept in 32x32 form. Small icons swap "32x32" for "16x16" in the path,
            // and both are resolved in the declaring bundle.
            if (PlatformUI.getPreferenceStore().getBoolean(
                    "showLargeIcons")) {// use
                                        // large
                                        // icons
                URL url = (Platform.getBundle(symbolicName))
                        .getEntry(imagePath);
                return url;
            } else {// use small icons
                imagePath = imagePath.replaceAll("32x32", "16x16");
                URL url = (Platform.getBundle(symbolicName))
                        .getEntry(imagePath);
                return url;
            }
        }
        return null;
    }

    /**
     * Method to check the Image Descriptor to see if it actually exists. If it
     * doesn't exists, a default image will be sent out.
     * 
     * @param webApp boolean
     * @param iDesc
     *            corresponding image descriptor
     * @return rectified corresponding image descriptor
     */

    public static ImageDescriptor checkImage(boolean webApp,
            ImageDescriptor iDesc) {
        // Returns the descriptor unchanged when its size fits the icon preference: 32x32 for large
        // icons, 16x16 for small ones. Any other size is swapped for the matching default icon of
        // the web or plain application kind. A null descriptor is returned as null.
        ImageDescriptor desc;

        if (iDesc != null) {
            if (PlatformUI.getPreferenceStore().getBoolean(
                    "showLargeIcons")) {
                // fetch the larger icons
                if ((iDesc.getImageData().width != 32)
                        || (iDesc.getImageData().height != 32)) {
                    if (webApp) {
                        desc = ImageDescriptor.createFromURL(Platform
                                .getBundle("com.ibm.eswe.workbench").getEntry(
                                        "icons/default_wctwebapp_32x32.gif"));
                    } else {
                        desc = ImageDescriptor.createFromURL(Platform
                                .getBundle("com.ibm.eswe.workbench").getEntry(
                                        "icons/default_wctapp_32x32.gif"));
                    }
                    return desc;
                } // fetch the smaller icons
            } else {
                if ((iDesc.getImageData().width != 16)
                        || (iDesc.getImageData().height != 16)) {
                    if (webApp) {
                        desc = ImageDescriptor.createFromURL(Platform
                                .getBundle("com.ibm.eswe.workbench").getEntry(
                                        "icons/default_wctwebapp_16x16.gif"));
                    } else {
                        desc = ImageDescriptor.createFromURL(Platform
                                .getBundle("com.ibm.eswe.workbench").getEntry(
                                        "icons/default_wctapp_16x16.gif"));
                    }
                    return desc;
                }
            }
        } // else -> return the passed object if the ImageDescriptor is valid
        return iDesc;
    }

    /**
     * This method will be invoked when a new setting is added.
     *
     * @param key
     *            will be a unique key representing the setting that was added.
     *            this key will be used in subsequent notifications.
     *
     * @param properties
     *            The setting that was added.
     */
    public void settingsAdded(String key, Dictionary properties) {
        // The keys and values of the setting are kept in a map of their own, stored under the
        // notification key.
        Map tempHash = new HashMap();
        Enumeration enumerator = properties.keys();
        while (enumerator.hasMoreElements()) {
            String aKey = (String) enumerator.nextElement();
            tempHash.put(aKey, properties.get(aKey));
        }
        settingsMap.put(key, tempHash);

        // Only look for a valid setting if the current settings
        // is the invalid setting.
        if (!validSetting) {
            scanSettings();
        }
    }

    /**
     * This method will be invoked when a setting is modified.
     *
     * @param key
     *            will be a unique key representing the setting that was added.
     *            this is the same key that was provided in
     *            <code>settingsAdded()</code>.
     *
     * @param properties
     *            The setting that was modified.
     */
    public void settingsModified(String key, Dictionary properties) {
        // Modified values are merged into the stored map. Keys absent from properties keep their
        // old values, and an unknown key starts a new entry.
        Map tempHash = (Map) settingsMap.get(key);
        if (tempHash == null) {
            tempHash = new HashMap();
        }

        Enumeration enumerator = properties.keys();
        while (enumerator.hasMoreElements()) {
            String aKey = (String) enumerator.nextElement();
            tempHash.put(aKey, properties.get(aKey));
        }
        settingsMap.put(key, tempHash);

        // Any modification to a settings may cause the current setting
        // to become invalid or may correct for the current invalid setting.
        scanSettings();
    }

    /**
     * This method will be invoked when a setting is removed.
     *
     * @param key
     *            will be a unique key representing the setting that was added.
     *            this is the same key that was provided in
     *            <code>settingsAdded()</code>.
     */
    public void settingsRemoved(String key) {
        // Removing the setting that held the port may leave none, so the scan runs again.
        settingsMap.remove(key);

        // Any removal to a settings may cause the current setting
        // to become invalid.
        scanSettings();
    }

    /**
     * The first entry that holds either port wins. Its order follows the HashMap, so with several
     * such entries the choice is not fixed. Port values must be Integer, or the cast throws. An
     * entry without the HTTP port leaves it 0.
     */
    private void scanSettings() {
        // Look at all settings for a valid port number.
        boolean validSettingFound = false;
        portNumber = 0;
        Iterator iter = settingsMap.keySet().iterator();
        while (!validSettingFound && iter.hasNext()) {
            Map tempHash = (Map) settingsMap.get(iter.next());

            // Get portNumber setting
            Integer portNum = (Integer) tempHash.get(PROPERTY_HTTPS_PORT);
            // Both ports are read from the same entry, https.port first.
            if (portNum != null) {
                sslPortNumber = (portNum).intValue();
                validSetting = true;
                validSettingFound = true;
            }
            portNum = (Integer) tempHash.get(PROPERTY_HTTP_PORT);
            if (portNum != null) {
                portNumber = (portNum).intValue();
                validSetting = true;
                validSettingFound = true;
            }
        }

        // No valid setting found at this time. The HTTP port was reset above; the last HTTPS port
        // stays.
        if (!validSettingFound) {
            validSetting = false;
        }

    }
}
