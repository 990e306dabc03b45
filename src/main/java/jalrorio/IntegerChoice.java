package jalrorio;

import javax.swing.JComboBox;

/**
 * A choice box of whole numbers (a multiplier, a quantity).
 */
@SuppressWarnings("serial")
public class IntegerChoice extends JComboBox {

    /** Offers the numbers from first to last, the first chosen. */
    public IntegerChoice(int first, int last) {
        for (int i = first; i <= last; i++) {
            addItem(String.valueOf(i));
        }
    }

    /** The number chosen; 0 while nothing or no whole number is chosen. */
    public int getValue() {
        Object item = getSelectedItem();
        if (item == null) {
            return 0;
        }
        try {
            return Integer.parseInt(item.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
