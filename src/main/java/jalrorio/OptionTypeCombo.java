package jalrorio;

import javax.swing.JComboBox;

/**
 * Chooses the right of an option leg: CALL or PUT, sent as the codes C and P.
 */
@SuppressWarnings("serial")
public class OptionTypeCombo extends JComboBox {
    private static final String[] RIGHTS = { "CALL", "PUT" };

    public OptionTypeCombo() {
        super(RIGHTS);
    }

    /** The code of the right chosen (C or P); null while none is chosen. */
    public String getSelectedCode() {
        int index = getSelectedIndex();
        return index < 0 ? null : LegChoices.OPTION_TYPE_CODES[index];
    }

    /** The right a request for quote asks for: the code of the right chosen. */
    public String getSelectedOptionType() {
        return getSelectedCode();
    }
}
