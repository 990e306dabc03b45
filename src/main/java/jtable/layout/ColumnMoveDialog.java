/*
 * Asks the user which of two linked columns to move after a column drag, or moves without asking
 * when there is no choice. showAt stores the source and target indexes, looks up the ticker and
 * order columns for the source through the table's config mode, and checks each against the
 * target. If exactly one can move, applyMove runs at once. Otherwise the dialog shows one HTML
 * link per movable column, plus a link for both when both can move. Each move path asks the
 * configuration layout to move each non-null column, commits once and disposes the dialog.
 */
package jtable.layout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.text.html.HTMLEditorKit;

import jclient.CustomTable;

import jcolumn.Column;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

public class ColumnMoveDialog extends JDialog {

	private final AbstractAction tickerAction = new TickerColumnAction(this, "ticker");
	private final AbstractAction orderAction = new OrderColumnAction(this, "order");
	private final AbstractAction bothAction = new BothColumnsAction(this, "both");
	private final CustomTable table;

	private final JTextPane tickerPane;
	private final JTextPane orderPane;
	private final JTextPane bothPane;

	private Column tickerColumn = null;
	private Column orderColumn = null;
	/**
	 * Set by showAt and read by the move and check methods, so showAt must run before any of them.
	 */
	private int targetIndex;
	private int sourceIndex;

	private AccountCellEditor getLayoutConfig() {
		return table.getLayoutModel().getConfigMode();
	}

	public ColumnMoveDialog(final CustomTable table) {
		super(table.getParentWindow(), Language.get("Select_column"), java.awt.Dialog.DEFAULT_MODALITY_TYPE);

		this.table = table;
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		tickerPane = createLinkPane(tickerAction);
		orderPane = createLinkPane(orderAction);
		bothPane = createLinkPane(bothAction);
		panel.add(BorderFactory2.createOuterGap());
		panel.add(tickerPane);
		panel.add(BorderFactory2.createInnerGap());
		panel.add(orderPane);
		panel.add(BorderFactory2.createInnerGap());
		panel.add(bothPane);
		panel.add(BorderFactory2.createOuterGap());
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		BorderFactory2.installDefaultAction(this, bothAction);
		// Closing from the title bar does nothing by itself; any reaction is left to the window
		// listener added next.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new Filter(this));
	}

	private JTextPane createLinkPane(final Action action) {
		final JTextPane pane = new JTextPane();
		pane.setEditorKit(new HTMLEditorKit());
		pane.setEditable(false);
		pane.setBackground(BorderFactory2.getDefaultBackground());
		// The listener is given '#' plus the action name, the same fragment buildLinkLabel puts in
		// the href, which is how a click on the link is tied to this action.
		pane.addHyperlinkListener(new MoveLinkListener(this, "#" + action.getValue(Action.NAME), action));

		return pane;
	}

	public void showAt(final int targetIndex, final int sourceIndex, final MouseEvent e) {
		this.targetIndex = targetIndex;
		this.sourceIndex = sourceIndex;
		tickerColumn = getLayoutConfig().getTickerColumn(this.sourceIndex, (LayoutTable) table);
		orderColumn = getLayoutConfig().getOrderColumn(this.sourceIndex, (LayoutTable) table);
		boolean moveTicker = canMoveTicker();
		boolean moveOrder = canMoveOrder();
		boolean moveAny = (moveTicker ^ moveOrder); // exactly one of the two
													// columns can be moved, so
													// move it without asking
		if (moveAny) {
			// applyMove(true) tries both moves; a null column is skipped there without a warning,
			// since a missing column is expected on this path.
			applyMove(true);
			return;
		}
		// Hide all three first so panes shown by an earlier call do not linger; only those whose
		// move is allowed are shown again below.
		tickerPane.setVisible(false);
		orderPane.setVisible(false);
		bothPane.setVisible(false);
		if (moveTicker) {
			tickerPane.setVisible(true);
			tickerPane.setText(buildLinkLabel(tickerAction, Language.get("Move") + " " + tickerColumn.getHeaderText()));
		}
		if (canMoveOrder()) {
			orderPane.setVisible(true);
			orderPane.setText(buildLinkLabel(orderAction, Language.get("Move") + " " + orderColumn.getHeaderText()));
		}
		if (canMoveTicker() && canMoveOrder()) {
			bothPane.setVisible(true);
			bothPane.setText(buildLinkLabel(bothAction, Language.format("Move_both_placeholder",
					new String[] { tickerColumn.getHeaderText(), orderColumn.getHeaderText() })));
		}

		// Pack after choosing the visible panes so the size fits them. The dialog opens at the
		// mouse point in screen coordinates: the source's origin plus the event offset, so a
		// component at (100, 200) clicked at (15, 8) gives (115, 208). Being modal, setVisible
		// blocks while the dialog is shown.
		pack();
		final Point p = ((Component) e.getSource()).getLocationOnScreen();
		setLocation(p.x + e.getX(), p.y + e.getY());
		setVisible(true);
	}

	private String buildLinkLabel(final Action action, final String text) {
		return "<html><body><div align=\"center\"><a href='#" + action.getValue(Action.NAME) + "'>" + text
				+ "</a><div></body></html>";
	}

	private void applyMove(final boolean isSpecial) {
		moveTickerColumn(isSpecial);
		moveOrderColumn(isSpecial);
		table.getLayoutForConfiguration().commitChanges();
		dispose();
	}

	private void moveOrderColumn(final boolean isSpecial) {
		if (orderColumn == null) {
			// isSpecial is true on the automatic path from showAt, where a missing column is
			// expected, so only the explicit link paths log it.
			if (!isSpecial) {
                AdjustmentSettings.logWarning("order column is null");
			}
			return;
		}
		table.getLayoutForConfiguration().moveOrderColumn(sourceIndex, targetIndex);
	}

	private void moveTickerColumn(final boolean isSpecial) {
		if (tickerColumn == null) {
			if (!isSpecial) {
                AdjustmentSettings.logWarning("ticker column is null");
			}
			return;
		}
		table.getLayoutForConfiguration().moveTickerColumn(sourceIndex, targetIndex);
	}

	private boolean canMoveTicker() {
		if (tickerColumn == null) {
			return false;
		}
		// Both checks use only targetIndex; the source column was already resolved in showAt.
		return getLayoutConfig().canMoveTicker(targetIndex, table);
	}

	private boolean canMoveOrder() {
		if (orderColumn == null) {
			return false;
		}
		return getLayoutConfig().canMoveOrder(targetIndex, table);
	}

	/**
	 * The choices of the dialog's links: each moves its column(s), commits once and closes.
	 */
	void moveTicker() {
		moveTickerColumn(false);
		table.getLayoutForConfiguration().commitChanges();
		dispose();
	}

	void moveOrder() {
		moveOrderColumn(false);
		table.getLayoutForConfiguration().commitChanges();
		dispose();
	}

	void moveBoth() {
		// Passing false makes a null column log a warning, unlike the automatic call in showAt.
		applyMove(false);
	}
}
