package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Chooses the action of a leg: buy ('1') or sell ('2'); a cleared field buys.
 */
@SuppressWarnings("serial")
public class LegActionField extends JPanel {
    private static final String BUY = "BUY";
    private static final String SELL = "SELL";

    private final JComboBox choice = new JComboBox(new String[] {BUY, SELL});

    public LegActionField() {
        super(new BorderLayout());
        add(choice, BorderLayout.CENTER);
    }

    /** The side code of the chosen action. */
    public char getAction() {
        return SELL.equals(choice.getSelectedItem()) ? '2' : '1';
    }

    public void clear() {
        choice.setSelectedItem(BUY);
    }
}
