package jalrorio;

import javax.swing.JTextField;

/**
 * Field for a leg quantity: a whole number of at least 1.
 */
@SuppressWarnings("serial")
public class QuantityField extends JTextField {

    public QuantityField(int columns) {
        super(columns);
        setHorizontalAlignment(RIGHT);
    }

    /** The quantity typed; 0 for text that is no positive whole number. */
    public int getQuantity() {
        try {
            int q = Integer.parseInt(getText().trim());
            return q > 0 ? q : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setQuantity(int quantity) {
        setText(String.valueOf(quantity));
    }
}
