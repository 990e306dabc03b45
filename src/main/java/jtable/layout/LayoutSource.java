package jtable.layout;

/**
 * A column mode that a row table model is built with.
 */
public class LayoutSource extends AccountCellEditor {

    protected LayoutSource(String name, AccountCellEditor like) {
        super(name, like);
    }
}
