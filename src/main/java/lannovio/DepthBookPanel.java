package lannovio;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.DeepRecord;
import jclient.Instrument2;

import jtable.basic.EditState;

import pelbetec.HotkeyMouseEvent;

/**
 * The content of a depth window: the book of its instrument in one table (asks above bids) and
 * the order strip below it. A click on a row of the book hands its price, or its order, to the
 * order strip; a double click runs the window's click hotkey of the row's side (BookConfig: a buy
 * at an ask, a sell at a bid), which stages an order at the level's price for Transmit.
 */
public class DepthBookPanel extends JPanel {
	private final DepthTableModel model;
	private final EditState table;
	private final DepthOrderPanel orderPanel;

	public DepthBookPanel(final DepthWindow owner) {
		super(new BorderLayout());
		model = new DepthTableModel(owner.getContext(), owner.getLayout());
		model.setRenderer(owner.getRenderer());
		table = new QuotaTable(owner.getHotkeyMgr(), owner, null, owner.getLayout(), model,
				model.getColumns().createColumnModel(), null, '1', BookConfig.ASK_LEVEL) {
			@Override
			void handleMouse(MouseEvent e) {
				int level = model.isAsk(rowAtPoint(e.getPoint())) ? BookConfig.ASK_LEVEL : BookConfig.BID_LEVEL;
				owner.getHotkeyMgr().handle(new HotkeyMouseEvent(e, level, 2));
			}
		};
		table.addMouseListener(new BookClickListener(this));
		orderPanel = new DepthOrderPanel(owner);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(orderPanel, BorderLayout.SOUTH);
	}

	public EditState getTable() {
		return table;
	}

	public DepthOrderPanel getOrderPanel() {
		return orderPanel;
	}

	/** Shows the depth book of the instrument as it now stands; an empty book without one. */
	public void refresh(Instrument2 instrument) {
		if (instrument == null || Instrument2.isEmpty(instrument)) {
			model.setBook(instrument, new DepthRow[0], new DepthRow[0]);
			return;
		}
		DeepRecord record = instrument.getDeepRecord();
		model.setBook(instrument, record.getBook().getAsks().toArray(), record.getBook().getBids().toArray());
	}

	/** The book table of the panel. */
	static EditState getTable(DepthBookPanel panel) {
		return panel.table;
	}

	/** The order strip of the panel. */
	static DepthOrderPanel getOrderPanel(DepthBookPanel panel) {
		return panel.orderPanel;
	}
}
