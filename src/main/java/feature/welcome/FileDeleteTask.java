/*
 * Deletes the file at the stored path when run; MarkedFileDeleteTask reuses this path and this
 * deletion step.
 */
package feature.welcome;

import jutils.FileOperations;

class FileDeleteTask implements Runnable {

	private final String path;

	protected String getPath() {
		return path;
	}

	FileDeleteTask(String path) {
		this.path = path;
	}

	public void run() {
		FileOperations.delete(path);
	}
}
