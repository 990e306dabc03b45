package jalrorio;

/**
 * A text input of the combination panels: the text it holds, normalised, and whether it may be
 * edited.
 */
interface AddActionListener {

    /** The text, trimmed and upper-cased; null stays null. */
    String getText();

    /** Sets the text; true when it differs from the text before. */
    boolean setTextAndCompare(String text);

    void setEditable(boolean editable);
}
