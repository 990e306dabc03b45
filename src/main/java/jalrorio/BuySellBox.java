package jalrorio;

import javax.swing.JCheckBox;

/**
 * Check box that turns the side of a combination from buy to sell.
 */
@SuppressWarnings("serial")
public class BuySellBox extends JCheckBox {

    public BuySellBox() {
        super("Sell");
    }

    /** "SELL" while the box is checked, else "BUY". */
    public String getSelectedSide() {
        return isSelected() ? "SELL" : "BUY";
    }
}
