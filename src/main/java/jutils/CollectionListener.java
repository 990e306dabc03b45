package jutils;

/** Told when items join or leave a collection (see ListenerList). */
public interface CollectionListener<T> {

    /** The item joined; isAdd is true when it is one of the items there before the listener. */
    void onAdded(T item, boolean isAdd);

    void onRemoved(T item);
}
