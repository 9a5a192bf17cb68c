package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter of SceneState's directory chooser. Directories are always shown, so the user can
 * walk into them; other files only when the chooser is not in directory mode.
 */
public class ChooserFileFilter extends FileFilter {

	final SceneState owner;
	final SceneState state;

	ChooserFileFilter(SceneState owner, SceneState state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public boolean accept(File file) {
		// Directories pass even when files are shown; otherwise the user could not walk down to
		// the files.
		return file.isDirectory() || !this.state.isDirMode(0);
	}

	@Override
	public String getDescription() {
		// The chooser shows the owner's title as this filter's description.
		return this.owner.title;
	}
}
