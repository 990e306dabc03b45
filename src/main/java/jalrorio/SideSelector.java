package jalrorio;

import javax.swing.JComboBox;

/**
 * Chooses the side of a leg: buy, side code '1', or sell, side code '2'.
 */
@SuppressWarnings("serial")
public class SideSelector extends JComboBox {

    public SideSelector() {
        super(LegChoices.SIDES);
    }

    /** '2' while SELL is chosen, else '1'. */
    public char getSideCode() {
        return LegChoices.SIDES[1].equals(getSelectedItem()) ? '2' : '1';
    }

    /** Chooses SELL for '2' and BUY for any other code. */
    public void setSideCode(char code) {
        setSelectedItem(code == '2' ? LegChoices.SIDES[1] : LegChoices.SIDES[0]);
    }
}
