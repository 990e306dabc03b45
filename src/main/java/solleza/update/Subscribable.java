package solleza.update;

/**
 * Interface for objects with an underlying subscribable data source.
 * 
 */
public interface Subscribable {
    /**
     * unsubscribe undoes what subscribe registered with the data source.
     */
    public void subscribe();
    public void unsubscribe();
}
