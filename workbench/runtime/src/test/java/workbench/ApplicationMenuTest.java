package workbench;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ApplicationMenuTest {

	@BeforeAll
	static void start() throws Exception {
		RunningWorkbench.start();
	}

	@AfterAll
	static void stop() throws Exception {
		RunningWorkbench.stop();
	}

	@Test
	public void theOpenButtonListsTheSampleApplications() throws Exception {
		assertEquals("[&Sample Application, Sample &Web Application]", RunningWorkbench.check("ApplicationMenuCheck").toString());
	}

	@Test
	public void theWorkbenchApplicationShowsItsPerspective() throws Exception {
		RunningWorkbench.check("WorkbenchApplicationCheck");
	}

	@Test
	public void theWebApplicationOpensTheBrowserOnTheContainersPort() throws Exception {
		RunningWorkbench.check("WebApplicationCheck");
	}

	@Test
	public void perspectiveBarUtilAnswersForTheSamples() throws Exception {
		RunningWorkbench.check("PerspectiveBarUtilCheck");
	}
}
