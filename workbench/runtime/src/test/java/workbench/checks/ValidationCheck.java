package workbench.checks;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.jobs.Job;

import com.ibm.etools.egl.core.internal.build.validation.ValidationResourceChangeManager;
import com.ibm.etools.egl.internal.compiler.EGLCompiler;
import com.ibm.etools.egl.internal.compiler.PartIndex;

/**
 * In a workspace with auto-build on, deleting an EGL file validates the files that use its parts
 * and every .wsd file, each once; deleting a file nothing uses validates the .wsd files only.
 */
public class ValidationCheck implements Callable<Void> {

	private static IFile file(IProject project, String name) throws Exception {
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(new byte[0]), true, null);
		return file;
	}

	private static List<IFile> validatedAfterDeleting(IFile file) throws Exception {
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		EGLCompiler.checked.clear();
		file.delete(true, null);
		// the auto-build runs after a short delay; each deletion here validates the .wsd file
		for (long end = System.currentTimeMillis() + 10000; EGLCompiler.checked.isEmpty() && System.currentTimeMillis() < end;)
			Thread.sleep(50);
		Job.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
		return EGLCompiler.checked;
	}

	@Override
	public Void call() throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		UI.check(workspace.isAutoBuilding(), "auto-build is on");
		IProject project = workspace.getRoot().getProject("egl");
		project.create(null);
		project.open(null);
		IFile used = file(project, "Used.egl");
		IFile user = file(project, "User.egl");
		IFile alone = file(project, "Alone.egl");
		IFile wsd = file(project, "services.wsd");
		PartIndex.declare(used, "CustomerRecord");
		PartIndex.use(user, "CustomerRecord");
		PartIndex.use(used, "CustomerRecord");
		workspace.addResourceChangeListener(new ValidationResourceChangeManager(),
				IResourceChangeEvent.PRE_AUTO_BUILD | IResourceChangeEvent.POST_AUTO_BUILD);

		UI.check(validatedAfterDeleting(used).equals(List.of(user, wsd)), "dependent and .wsd: " + EGLCompiler.checked);
		UI.check(validatedAfterDeleting(alone).equals(List.of(wsd)), ".wsd only: " + EGLCompiler.checked);
		return null;
	}
}
