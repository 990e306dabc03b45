package lannovio;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jclient.DeepRecord;
import jclient.Instrument2;

import jtable.basic.EditState;

/**
 * The content of a depth window: the book of its instrument in one table (asks above bids) and
 * the order strip below it. A click on a row of the book hands its price, or its order, to the
 * order strip.
 */
public class DepthBookPanel extends JPanel {
	private final DepthTableModel model;
	private final EditState table;
	private final DepthOrderPanel orderPanel;

	public DepthBookPanel(DepthWindow owner) {
		super(new BorderLayout());
		model = new DepthTableModel(owner.getContext(), owner.getLayout());
		model.setRenderer(owner.getRenderer());
		table = new EditState(model, model.getColumns());
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.addMouseListener(new Filter(this));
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
	static EditState a(DepthBookPanel panel) {
		return panel.table;
	}

	/** The order strip of the panel. */
	static DepthOrderPanel b(DepthBookPanel panel) {
		return panel.orderPanel;
	}
}
