/*
 * Algo plugin that adds one extra preset, bzAlgo, to the preset combo and keeps the combo
 * selection and the order's settings text in step. addDefaultItem inserts bzAlgo once, and
 * clearPreset blanks the settings text whenever bzAlgo is the selection. updateSelection maps the
 * text back: null selects azAlgo, an empty string selects bzAlgo, and any other text keeps the
 * selection the base class chose. Selection changes made here are bracketed by beginUpdate and
 * endUpdate on the action handler.
 */
package feature.xmlalgo.plugin.multiplepresets;

import feature.details.common.BaseMessage;
import feature.details.order.OrderForm;
import feature.details.order.ui.SecondaryActionHandler;
import feature.xmlalgo.AlgoComboManager;
import feature.xmlalgo.AlgoPair;
import feature.xmlalgo.plugin.AlgoPlugin;
import feature.xmlalgo.plugin.AlgoSettings;

import java.util.List;

/**
 * Algo plugin that offers the BZ preset next to the default presets.
 */

public class MultiplePresetsPlugin extends AlgoPlugin {

  public MultiplePresetsPlugin(String algoName) {
    super(algoName);
  }

  // add the BZ preset if the combo does not contain it yet
  @Override
  protected void addDefaultItem() {
    // The check lets this method run more than once without putting a second bzAlgo entry in the
    // combo.
    if (!getCombo().containsItem(AlgoComboManager.bzAlgo)) {
      getCombo().addItem(AlgoComboManager.bzAlgo);
    }
    // bzAlgo goes into the combo before the base class adds its own default items.
    super.addDefaultItem();
  }

  @Override
  protected void clearPreset() {
    super.clearPreset();

    // The base clear has already run, and without an order there is no settings text to blank.
    if (getOrder() == null) return;
    // clear the preset text when the BZ preset is selected
    Object selected = getCombo().getSelectedItem();
    // A selection that is not an AlgoPair becomes null, so it can never match; bzAlgo is matched
    // by identity, not equals.
    AlgoPair pair = selected instanceof AlgoPair ? (AlgoPair) selected : null;
    if (pair == AlgoComboManager.bzAlgo) {
      ((AlgoSettings)getOrder().getSettings()).setText("");
    }
  }

  @Override
  protected void populate(List list) {
    // Filling is left entirely to the combo manager, and the base populate is not called.
    getComboManager().populateWithDefaults(getCombo(), list, true);
  }

  @Override
  public void updateSelection(BaseMessage bm, OrderForm form,
                              SecondaryActionHandler h) {
    super.updateSelection(bm, form, h);
    if (getOrder() == null) return;
    // Both return paths below call endUpdate, so each beginUpdate is matched.
    getActionHandler().beginUpdate();
    String text = ((AlgoSettings)getOrder().getSettings()).getText();
    if (text == null) {
      getCombo().setSelectedItem(AlgoComboManager.azAlgo);
      getActionHandler().endUpdate();
      return;
    }
    // Non-empty text falls through and leaves the selection set by the base class.
    if (text.equals("")) {
      getCombo().setSelectedItem(AlgoComboManager.bzAlgo);
    }
    getActionHandler().endUpdate();
  }

  public static boolean toggle;

}
