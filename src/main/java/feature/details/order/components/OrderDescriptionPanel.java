package feature.details.order.components;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The order panel's description of the order in words: a primary line and a secondary line of
 * detail below it.
 */
public class OrderDescriptionPanel extends JPanel {

	private final JLabel primary = new JLabel();
	private final JLabel secondary = new JLabel();

	public OrderDescriptionPanel() {
		super(new GridLayout(2, 1));
		add(primary);
		add(secondary);
	}

	/**
	 * Shows the two lines; a null line shows empty.
	 */
	public void setDescription(String primaryText, String secondaryText) {
		primary.setText(primaryText == null ? "" : primaryText);
		secondary.setText(secondaryText == null ? "" : secondaryText);
	}

	public String getPrimaryDescription() {
		return primary.getText();
	}

	public String getSecondaryDescription() {
		return secondary.getText();
	}
}
