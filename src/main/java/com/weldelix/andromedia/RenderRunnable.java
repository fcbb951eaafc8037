package com.weldelix.andromedia;

/**
 * Export's render thread: the native core renders the project into the output file and calls
 * back Export's static methods along the way.
 */
final class RenderRunnable implements Runnable
{
	final Export export;

	RenderRunnable(Export export)
	{
		this.export = export;
	}

	@Override
	public final void run()
	{
		export.Init();
		export.renderProject(export.projectPath, Globals.projectToParams(Export.project));
	}
}
