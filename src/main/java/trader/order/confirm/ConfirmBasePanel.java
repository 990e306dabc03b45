package trader.order.confirm;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Order;

import trader.common.BorderFactory2;

/**
 * The base of the panels of an order's confirmation: each shows a part of the order and of its
 * what-if check. The layout is built once, on the first refresh; every refresh then writes the
 * values again, and the check refreshes the panel when its result comes in.
 */
public abstract class ConfirmBasePanel extends JPanel {
	private Order order;
	private WhatIfCheck settings;
	private boolean built;

	/** Lays out the labels and fields of the panel; called once, before the first values. */
	protected abstract void buildLayout();

	/** Writes the values of the order and of the check into the fields. */
	protected abstract void updateValues();

	/** Fits the panel, and the window around it, to the values shown now. */
	public abstract void resizeWindow();

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	/** The what-if check of the order; null where the order is confirmed without one. */
	public WhatIfCheck getSettings() {
		return settings;
	}

	/** The panel is refreshed again when the check gets its result. */
	public void setSettings(WhatIfCheck settings) {
		this.settings = settings;
		if (settings != null)
			settings.addPanel(this);
	}

	/** Builds the layout where it is not built yet, then shows the values of now. */
	public void refresh() {
		if (!built) {
			built = true;
			buildLayout();
		}
		updateValues();
		resizeWindow();
	}

	/** The columns side by side, the first on the left, a gap between two columns. */
	protected static JComponent combineColumns(JPanel first, JPanel[] others) {
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.X_AXIS));
		row.add(first);
		for (int i = 0; i < others.length; i++) {
			row.add(Box.createHorizontalStrut(BorderFactory2.GAP.width));
			row.add(others[i]);
		}
		return row;
	}

	/** An empty cell that keeps the rows of a column in line with those of its neighbour. */
	protected static JComponent createFiller() {
		return new JLabel(" ");
	}
}
