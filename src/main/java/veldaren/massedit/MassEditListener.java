package veldaren.massedit;

/**
 * Hears of changes to the inputs of a MassEditable.
 */
public interface MassEditListener {
    /** An input of the editable changed. */
    void valueChanged(MassEditable editable);
}
