package jtable.basic;

/**
 * State of the last cell edit, as columns report it.
 */
public final class EditorState {

    /**
     * Set when a column rejected the value of the last edit.
     */
    public static boolean editRejected;

    private EditorState() {
    }
}
