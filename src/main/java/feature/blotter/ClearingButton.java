package feature.blotter;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import feature.algotrader.AlgoContent;

import jclient.Order;

import ji18n.Language;

import trader.common.tag.ButtonTag;

/**
 * The filter bar of a blotter page: whether the blotter lists only active orders, whether it asks
 * for the order history, and the symbol it is restricted to. A change is told to the listeners, so
 * the blotter loads its orders again.
 */
public class ClearingButton extends JPanel {

  /** The size that the panels of a blotter page prefer. */
  public static final Dimension PREFERRED_SIZE = new Dimension(600, 250);

  private final Filter filter;
  private final JCheckBox activeBox = new JCheckBox(Language.get("Active_Only"));
  private final JCheckBox historyBox = new JCheckBox(Language.get("Show_History"));
  private final JButton clearButton = new ButtonTag("Clear");
  private final java.util.List listeners = new java.util.ArrayList();

  public ClearingButton(String symbol) {
    super(new FlowLayout(FlowLayout.LEFT, 5, 0));
    filter = new Filter(symbol);
    add(activeBox);
    add(historyBox);
    add(clearButton);
    ActionListener onChange = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == clearButton) {
          filter.clear();
        } else {
          filter.activeOnly = activeBox.isSelected();
          filter.history = historyBox.isSelected();
        }
        activeBox.setSelected(filter.activeOnly);
        historyBox.setSelected(filter.history);
        fireChanged(e);
      }
    };
    activeBox.addActionListener(onChange);
    historyBox.addActionListener(onChange);
    clearButton.addActionListener(onChange);
  }

  public Filter getFilter() {
    return filter;
  }

  /** Whether the blotter lists the order. */
  public boolean accepts(Order order) {
    return filter.accepts(order, order.getGroup());
  }

  public void addActionListener(ActionListener listener) {
    listeners.add(listener);
  }

  private void fireChanged(ActionEvent e) {
    for (int i = 0; i < listeners.size(); i++) {
      ((ActionListener) listeners.get(i)).actionPerformed(e);
    }
  }

  /**
   * What the blotter lists. A new filter lists every order of its symbol, active or not, without
   * the history; a filter without a symbol lists every symbol.
   */
  public static class Filter {
    private String symbol;
    private boolean activeOnly;
    private boolean history;

    Filter(String symbol) {
      this.symbol = symbol;
    }

    public boolean isActiveOnly() {
      return activeOnly;
    }

    public boolean isHistoryEnabled() {
      return history;
    }

    /** Whether the blotter lists the order, of the given groups. */
    public boolean accepts(Order order, List groups) {
      if (activeOnly && !order.isActive() && !order.isWorking()) {
        return false;
      }
      return symbol == null || symbol.equals(order.getSymbol());
    }

    /** Whether the blotter lists the algo; the groups are not looked at. */
    public boolean accepts(AlgoContent algo, List groups) {
      return symbol == null || algo.getContract() != null
          && symbol.equals(algo.getContract().getSymbol());
    }

    /** Lifts the restrictions: every order of every symbol is listed. */
    public void clear() {
      symbol = null;
      activeOnly = false;
    }
  }
}
