package trader.common.document;

import javax.swing.JTextField;

/**
 * Makes one-line text fields with a filtered document.
 */
public class TextFieldFactory
{
    private TextFieldFactory()
    {
    }

    /** A field of the given width that takes at most maxLength characters, in upper case where asked. */
    public static JTextField create(int maxLength, int columns, boolean upperCase)
    {
        JTextField field = new JTextField(columns);
        field.setDocument(new FilteredDocument(maxLength, upperCase ? DocumentOptions.UPPER_CASE : DocumentOptions.NONE, false));
        return field;
    }
}
