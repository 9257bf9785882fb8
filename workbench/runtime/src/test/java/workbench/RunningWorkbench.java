package workbench;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.osgi.framework.Bundle;

/**
 * The workbench program started in this JVM from the built runtime, with the configuration the
 * README command uses, and the test classes installed as the bundle workbench.checks. The checks
 * run inside the framework, where they see the parts as the workbench loaded them. Test classes
 * that extend this one start it before their tests and stop it after.
 */
public class RunningWorkbench {

	private static Bundle checks;

	private static Thread application;

	@BeforeAll
	public static synchronized void start() throws Exception {
		if (checks != null)
			return;
		System.setProperty("workbench.http.port", "18089");
		Path runtime = Paths.get("target/runtime").toAbsolutePath();
		Path scratch = Files.createTempDirectory("workbench");
		Properties config = new Properties();
		try (FileInputStream in = new FileInputStream(runtime.resolve("configuration/config.ini").toFile())) {
			config.load(in);
		}
		Map<String, String> properties = new HashMap<String, String>();
		for (String key : config.stringPropertyNames())
			properties.put(key, config.getProperty(key));
		properties.put("osgi.install.area", runtime.toUri().toString());
		properties.put("osgi.syspath", runtime.resolve("plugins").toString());
		properties.put("osgi.framework", runtime.resolve("plugins/org.eclipse.osgi.jar").toUri().toString());
		properties.put("osgi.configuration.area", scratch.resolve("configuration").toUri().toString());
		properties.put("osgi.instance.area", scratch.resolve("workspace").toUri().toString());
		properties.put("eclipse.consoleLog", "true");
		// the port the stand-in web container reports
		properties.put("org.osgi.service.http.port", System.getProperty("workbench.http.port"));
		EclipseStarter.setInitialProperties(properties);
		EclipseStarter.startup(new String[0], null);
		checks = EclipseStarter.getSystemBundleContext()
				.installBundle("reference:" + Paths.get("target/test-classes").toAbsolutePath().toUri());
		application = new Thread(() -> {
			try {
				EclipseStarter.run(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, "workbench");
		application.start();
	}

	/**
	 * Runs the named class of workbench.checks; an AssertionError it throws fails the caller.
	 */
	public static Object check(String name) throws Exception {
		return ((Callable<?>) checks.loadClass("workbench.checks." + name).getConstructor().newInstance()).call();
	}

	@AfterAll
	public static synchronized void stop() throws Exception {
		if (checks == null)
			return;
		check("CloseWorkbench");
		application.join(60000);
		EclipseStarter.shutdown();
	}
}
