package pelbetec.order;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import veldaren.RowLayout;
import veldaren.plaf.PanelStyles;

/**
 * A group of rows under a title, one row per label and field, laid out top to bottom. With the
 * TITLED style the title is drawn in a border around the group.
 */
public class LabeledGroupPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public LabeledGroupPanel(String title, PanelStyles style) {
		super(new RowLayout());
		if (style == PanelStyles.TITLED) {
			setBorder(BorderFactory.createTitledBorder(title));
		}
	}

	/**
	 * Adds a row with the label left of the field.
	 */
	public void addRow(Component label, Component field) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		row.add(label);
		row.add(field);
		add(row);
	}
}
