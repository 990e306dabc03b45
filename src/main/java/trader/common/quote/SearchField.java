package trader.common.quote;

import javax.swing.JTextField;

/**
 * A lookup field: its text is kept in upper case and without blanks around it.
 */
public class SearchField extends JTextField
{
    public SearchField(int columns)
    {
        super(columns);
    }

    @Override
    public String getText()
    {
        return super.getText().trim().toUpperCase();
    }
}
