package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import brabeto.ExpandRequest;

import feature.group.TraderFrame;
import feature.slb.SlbLot;

import jalrotor.AccountType2;

import jalrotor.portfolio.PortfolioEntry;

import jclient.ContractRef;
import jclient.Instrument2;
import jclient.Order;
import jclient.RowType;
import jclient.page.LotRow;

import jfix.InstrumentType;

import pelbetec.HotkeyAction;

import belvalio.WindowGroup;

import trader.common.ChainList;
import trader.common.ContractSelection;

/**
 * Helpers over arrays of selected items.
 */
public class SelectionUtils {
	/**
	 * No selected items, shared by the sources that have nothing selected.
	 */
	public static final SelectionItem[] EMPTY_SELECTIONS = new SelectionItem[0];

	/**
	 * The selection of a source whose rows are never selected: none.
	 */
	public static final SelectionItem[] DEFAULT_SELECTIONS = EMPTY_SELECTIONS;

	private SelectionUtils() {
	}

	/**
	 * True when every item passes the filter; an empty selection passes.
	 */
	public static boolean matchesAll(SelectionItem[] items, SelectionPredicate filter) {
		for (int i = 0; i < items.length; i++) {
			if (!filter.matches(items[i])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Like matchesAll, but an empty selection does not pass.
	 */
	public static boolean allMatch(SelectionItem[] items, SelectionPredicate filter) {
		return items.length > 0 && matchesAll(items, filter);
	}

	public static boolean anyMatches(SelectionItem[] items, SelectionPredicate filter) {
		for (int i = 0; i < items.length; i++) {
			if (filter.matches(items[i])) {
				return true;
			}
		}
		return false;
	}

	public static boolean hasSelection(SelectionItem[] items) {
		return items != null && items.length > 0;
	}

	/**
	 * The order of the first item that carries one, or null.
	 */
	public static Order findOrder(SelectionItem[] items) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].hasOrder()) {
				return items[i].getOrder();
			}
		}
		return null;
	}

	/**
	 * The selected instruments that have a symbol, each once, in selection order.
	 */
	public static Set collectSymbols(SelectionItem[] items) {
		Set instruments = new LinkedHashSet();
		for (int i = 0; i < items.length; i++) {
			Instrument2 instrument = items[i].getInstrument();
			if (!Instrument2.isEmpty(instrument) && instrument.getSymbol() != null) {
				instruments.add(instrument);
			}
		}
		return instruments;
	}

	/**
	 * One item for the row, or none for a null row.
	 */
	public static SelectionItem[] collect(RowType row, SelectionModel model) {
		return fromRows(row == null ? new RowType[0] : new RowType[] { row }, model, null);
	}

	/**
	 * One item per row, with the row's instrument and order; null rows are left out. A lot row's
	 * item carries its lot, as does the row of a stock loan whose position holds one lot (a lot
	 * that is not expanded under its position).
	 */
	public static SelectionItem[] fromRows(RowType[] rows, SelectionModel model, Component table) {
		List items = new ArrayList();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i] != null) {
				SelectionItem item = new SelectionItem(rows[i].getOrder(), rows[i].getSecurity(), model);
				item.setSlb(rows[i] instanceof LotRow ? ((LotRow) rows[i]).getLot() : onlyLot(rows[i].getOrder()));
				items.add(item);
			}
		}
		return (SelectionItem[]) items.toArray(new SelectionItem[items.size()]);
	}

	/** True when the item's lot is the one lot of the session's position in its stock loan. */
	public static boolean isOnlyLot(SelectionItem item) {
		SlbLot lot = onlyLot(item.getInstrument());
		return lot != null && item.getSlb() != null && lot.getId().equals(item.getSlb().getId());
	}

	/** The one lot of the session's position in the stock loan, or null. */
	private static SlbLot onlyLot(Instrument2 instrument) {
		if (Instrument2.isEmpty(instrument) || instrument.getType() != InstrumentType.SLB) {
			return null;
		}
		ExpandRequest position = AccountType2.DEFAULT.getSummary().getPosition(instrument.getConid());
		return position != null && position.getSlbLots().size() == 1 ? (SlbLot) position.getSlbLots().get(0) : null;
	}

	public static SelectionItem[] forOrder(Order order, SelectionModel model) {
		return new SelectionItem[] { new SelectionItem(order, model) };
	}

	private static SelectionItem firstAt(Component c) {
		SelectionModel model = HotkeyAction.findSelectionModel(c);
		if (model == null) {
			return null;
		}
		SelectionItem[] items = model.getSelections();
		return items.length > 0 ? items[0] : null;
	}

	/**
	 * The instrument of the first item selected where c sits, or null.
	 */
	public static Instrument2 getInstrumentAt(Component c) {
		SelectionItem item = firstAt(c);
		return item == null ? null : item.getInstrument();
	}

	/**
	 * The order of the first item selected where c sits, or null.
	 */
	public static Order getOrderAt(Component c) {
		SelectionItem item = firstAt(c);
		return item == null ? null : item.getOrder();
	}

	public static Window getWindow(Component c) {
		return c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
	}

	/**
	 * The group of a trading window whose group key is a window group; GROUP_NONE for any other
	 * window.
	 */
	public static WindowGroup getWindowGroup(Window window) {
		if (window instanceof TraderFrame) {
			Object key = ((TraderFrame) window).getGroupKey();
			if (key instanceof WindowGroup) {
				return (WindowGroup) key;
			}
		}
		return WindowGroup.GROUP_NONE;
	}

	/**
	 * The selected instruments that are not empty, in selection order.
	 */
	public static Instrument2[] extract(SelectionItem[] items) {
		List instruments = new ArrayList();
		for (int i = 0; i < items.length; i++) {
			if (!Instrument2.isEmpty(items[i].getInstrument())) {
				instruments.add(items[i].getInstrument());
			}
		}
		return (Instrument2[]) instruments.toArray(new Instrument2[instruments.size()]);
	}

	/**
	 * One contract reference per selected instrument that is not empty, in selection order.
	 */
	public static ContractRef[] collectRefs(SelectionItem[] items) {
		Instrument2[] instruments = extract(items);
		ContractRef[] refs = new ContractRef[instruments.length];
		for (int i = 0; i < instruments.length; i++) {
			refs[i] = new ContractRef(instruments[i]);
		}
		return refs;
	}

	/**
	 * The selected instruments as a contract selection, in selection order.
	 */
	public static ContractSelection toSelection(SelectionItem[] items) {
		ChainList selection = new ChainList();
		Instrument2[] instruments = extract(items);
		for (int i = 0; i < instruments.length; i++) {
			selection.add(instruments[i]);
		}
		return selection;
	}

	/**
	 * One item per position, with the position's instrument and, for a stock borrow and lend row,
	 * its lot; a position of one lot, whose lot is not expanded under it, stands for that lot.
	 */
	public static SelectionItem[] toSelections(PortfolioEntry[] entries, SelectionModel model) {
		SelectionItem[] items = new SelectionItem[entries.length];
		for (int i = 0; i < entries.length; i++) {
			items[i] = new SelectionItem(entries[i].getInstrument(), model);
			if (entries[i].hasExtra()) {
				items[i].setSlb(entries[i].getExtra());
			} else if (entries[i].getSource().getSlbLots().size() == 1) {
				items[i].setSlb((SlbLot) entries[i].getSource().getSlbLots().get(0));
			}
		}
		return items;
	}
}
