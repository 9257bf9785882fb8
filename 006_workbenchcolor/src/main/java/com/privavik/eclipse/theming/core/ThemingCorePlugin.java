package com.privavik.eclipse.theming.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The activator of the theming core bundle.
 */
public class ThemingCorePlugin extends Plugin {

    public static final String PLUGIN_ID = "com.privavik.eclipse.theming.core";

    private static ThemingCorePlugin plugin;

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * @return the running instance, or null while the bundle is not active
     */
    public static ThemingCorePlugin getDefault() {
        return plugin;
    }

    /**
     * Writes the error to the platform log.
     */
    public void log(Throwable e) {
        getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
    }
}
