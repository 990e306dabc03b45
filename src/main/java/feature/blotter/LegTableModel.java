package feature.blotter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Order;

import jalrorio.Leg;

import talrenex.Execution;

import jtable.basic.TableSource;

/**
 * The legs of the combo that the order edit dialog edits, one row (see LegRow) per
 * leg.
 */
class LegTableModel implements TableSource {
  private final OrderEditDialog dialog;
  private final List rows = new ArrayList();

  /**
   * The legs of the order's combo; with legs given, those instead.
   */
  LegTableModel(OrderEditDialog dialog, Order order, List legs) {
    this(dialog, legs != null ? legs : toList(order.getContract().getLegs()));
  }

  /**
   * The legs of an execution's combo come only as given: without legs the table is empty.
   */
  LegTableModel(OrderEditDialog dialog, Execution parent, List legs) {
    this(dialog, legs != null ? legs : new ArrayList());
  }

  private LegTableModel(OrderEditDialog dialog, List legs) {
    this.dialog = dialog;
    for (Iterator items = legs.iterator(); items.hasNext();) {
      rows.add(new LegRow((Leg) items.next()));
    }
  }

  private static List toList(Iterable legs) {
    List list = new ArrayList();
    if (legs != null) {
      for (Iterator items = legs.iterator(); items.hasNext();) {
        list.add(items.next());
      }
    }
    return list;
  }

  OrderEditDialog getDialog() {
    return dialog;
  }

  public int size() {
    return rows.size();
  }

  public Object get(int index) {
    return rows.get(index);
  }

  Iterator iterator() {
    return rows.iterator();
  }

  /** Whether every leg has a quantity above 0. */
  static boolean hasQuantities(LegTableModel model) {
    for (Iterator items = model.iterator(); items.hasNext();) {
      int quantity = ((LegRow) items.next()).getQuantity();
      if (quantity <= 0 || quantity == Integer.MAX_VALUE) {
        return false;
      }
    }
    return true;
  }
}
