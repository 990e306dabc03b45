package jtable.basic;

/**
 * A table model that holds resources until it is disposed.
 */
public interface TableSupport {

    /**
     * Releases the listeners and resources of the model.
     */
    void dispose();
}
