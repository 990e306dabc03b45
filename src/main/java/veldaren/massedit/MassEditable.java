package veldaren.massedit;

/**
 * One group of inputs of a mass edit dialog. The dialog shows the values of all its groups
 * together in its summary line, and refreshes that line when a group reports a change.
 */
public interface MassEditable {
    /** The values of the inputs as a short text for the summary line; it may end in a space. */
    String formatValue();

    /** Registers the listener on the inputs, so that it hears of each change. */
    void addListeners(MassEditListener listener);
}
