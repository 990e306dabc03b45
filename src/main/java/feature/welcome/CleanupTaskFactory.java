package feature.welcome;

import jclient.AppContext;

import jutils.FileOperations;
import jutils.LocalFile;
import jutils.OperationResult;

import trader.common.AppPaths;

/**
 * Helper class for creating temp file cleanup operations.
 */
public class CleanupTaskFactory {

	private static final String tempSuffix = ".tmp";
	private static final String pendingExtension = ".pg";

	/**
	 * Creates the task that cleans up the temporary file.
	 */
	public static Runnable createTask(AppContext client) {

		String tempName = client.getTempBaseName() + tempSuffix;

		LocalFile file = new LocalFile(AppPaths.ROOT.resolve(client.getPackageBaseName() + pendingExtension).getPath());
		OperationResult errorBuffer = FileOperations.newResult();

		// Copies the pending package file to the temp name; copy errors go into errorBuffer
		// instead of being thrown.
		FileOperations.copy(file, tempName, errorBuffer);

		// If the copy failed, the task only deletes the temp file; otherwise it imports the file
		// and then deletes it.
		if (errorBuffer.hasErrors()) {
			return new FileDeleteTask(tempName);
		}
		else {
			return new MarkedFileDeleteTask(tempName);
		}
	}
}
