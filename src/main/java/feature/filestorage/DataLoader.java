package feature.filestorage;

/**
 * Reads the data of a storage from its file and writes it back.
 */
public interface DataLoader {

	/**
	 * Reads the data; null when there is none.
	 */
	public Object load();

	/**
	 * Drops data that was loaded but is not wanted.
	 */
	public void discard(Object loaded);

	public void store(Object loaded);

	public void close();
}
