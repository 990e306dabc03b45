/*
 * Imports the file through ConfigUtil with forced mode on, then deletes it as FileDeleteTask does;
 * an IOException from the import is logged.
 */
package feature.welcome;

import java.io.IOException;

import jclient.ConfigUtil;

import jutils.AdjustmentSettings;

final class MarkedFileDeleteTask extends FileDeleteTask {

	MarkedFileDeleteTask(String path) {
		super(path);
	}

	@Override
	public void run() {
		try {
			ConfigUtil config = new ConfigUtil();
			config.setForced(true);
			config.importFile(this.getPath());
		}
		catch (IOException exception) {
			AdjustmentSettings.logException(exception);
		}
		// This is reached after a successful import or after a logged IOException.
		super.run();
	}
}
