package workbench;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class WorkbenchTest {

	@BeforeAll
	static void start() throws Exception {
		RunningWorkbench.start();
	}

	@AfterAll
	static void stop() throws Exception {
		RunningWorkbench.stop();
	}

	@Test
	public void theIconExplorerViewShowsEverySharedImageAndRedraws() throws Exception {
		RunningWorkbench.check("IconExplorerCheck");
	}

	@Test
	public void theThemeServicePersistsFollowsAndCopiesThemes() throws Exception {
		RunningWorkbench.check("ThemeServiceCheck");
	}
}
