package feature.filestorage;

/**
 * The data of a storage as held in memory.
 */
public interface DataStorage {

	public Object getData();

	public void setData(Object data);
}
