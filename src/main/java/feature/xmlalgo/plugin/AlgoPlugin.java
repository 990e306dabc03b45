package feature.xmlalgo.plugin;

import feature.details.common.BaseMessage;
import feature.details.order.OrderForm;
import feature.details.order.ui.SecondaryActionHandler;
import feature.xmlalgo.AlgoComboManager;
import feature.xmlalgo.AlgoPair;

import java.util.List;

import jclient.AppContext;

import veldaren.ComboEditor;

/**
 * The preset combo of one algo in the order form. The combo holds the default preset (azAlgo) and
 * the algos fetched for the order's contract; the value the order holds for the algo's parameter
 * (named like the algo) selects one of them. The user's choices in the combo go to the form's
 * action handler.
 */
public abstract class AlgoPlugin {

  private final String algoName;
  private final ComboEditor combo = new ComboEditor();
  private OrderForm order;
  private SecondaryActionHandler actionHandler;

  protected AlgoPlugin(String algoName) {
    this.algoName = algoName;
    addDefaultItem();
  }

  public String getAlgoName() {
    return algoName;
  }

  public ComboEditor getCombo() {
    return combo;
  }

  /** The form the plugin serves; null until updateSelection names one. */
  public OrderForm getOrder() {
    return order;
  }

  public SecondaryActionHandler getActionHandler() {
    return actionHandler;
  }

  /** What keeps the algo choices of the contracts: the session's one. */
  public AlgoComboManager getComboManager() {
    return AppContext.getInstance().algos().xml().getComboManager();
  }

  /** Adds the default preset where the combo lacks it. */
  protected void addDefaultItem() {
    if (!ComboEditor.containsItem(combo, AlgoComboManager.azAlgo)) {
      combo.addItem(AlgoComboManager.azAlgo);
    }
  }

  /** The form's preset text goes back to null: the default preset. */
  protected void clearPreset() {
    if (order != null) {
      order.getSettings().setText(null);
    }
  }

  /** Adds the default preset and the fetched algos to the combo, keeping its selection. */
  protected void populate(List list) {
    getComboManager().populateWithDefaults(combo, list, false);
  }

  /**
   * Serves the form from now on: the combo's actions go to the handler, and the item whose algo
   * is the value the order holds for the algo's parameter is selected, inside an update bracket.
   * Without such an item the selection stays.
   */
  public void updateSelection(BaseMessage bm, OrderForm form, SecondaryActionHandler h) {
    if (actionHandler != h) {
      if (actionHandler != null) combo.removeActionListener(actionHandler);
      if (h != null) combo.addActionListener(h);
    }
    order = form;
    actionHandler = h;
    if (form == null || h == null) return;
    String value = bm.getValue(algoName);
    if (value == null) return;
    h.beginUpdate();
    for (int i = 0; i < combo.getItemCount(); i++) {
      Object item = combo.getItemAt(i);
      if (item instanceof AlgoPair && value.equals(((AlgoPair) item).getAlgo())) {
        combo.setSelectedItem(item);
        break;
      }
    }
    h.endUpdate();
  }
}
