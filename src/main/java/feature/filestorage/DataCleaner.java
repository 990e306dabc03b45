package feature.filestorage;

/**
 * Removes the files of a storage that are no longer needed.
 */
public interface DataCleaner {

	public void clean();
}
