/*
 * A foldable panel for order entry that shows the owner's rapid-entry toolbar next to a column
 * selector button. The toolbar appears only while the rapid order entry feature is enabled and the
 * panel was built with showRapid. The feature is read in the constructor and again by
 * onRapidToggled, which rebuilds the border only when the value changed. updateBorder adds or
 * removes the owner's toolbar and then refreshes the border. The constructor switches the title to
 * rapid ticket entry and docks the toolbar only when the owner says its toolbar should be shown.
 */
package feature.blotter;

import feature.selector.SelectorFeature;
import feature.ui.FoldablePanel;

import java.awt.Component;

import jclient.AppContext;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;
import trader.common.ToolbarBorder;

public class EntryPanel extends FoldablePanel {




  private final OrderEntryPanel owner;
  private final Component panel;
  private final ToolbarBorder border;
  private final ToolbarAction manualColumnsAction;
  private final ToolbarAction rapidColumnsAction;
  /**
   * The last value read for the rapid order entry feature; onRapidToggled compares against it so
   * that a repeated value skips the border rebuild.
   */
  private boolean rapidEnabled;
  /**
   * Set only in the constructor, so later changes in visibility come from the feature state alone.
   */
  private boolean showRapid;

  public EntryPanel(OrderEntryPanel entryPanel, boolean showRapid) {
    super("Entry", OrderEntryPanel.manualOrderEntryTitle, 
        null, entryPanel);
    this.owner = entryPanel;
    this.showRapid = showRapid;

    manualColumnsAction = ColumnsButtonPanel.createBlotterAction(
        "Manual_Order_Entry", Language.get("Order_Columns"));
    rapidColumnsAction = ColumnsButtonPanel.createBlotterAction(
        "Manual_Order_Entry", Language.get("Rapid_Order_Entry"));
    
    panel = new ColumnSelectorButton(this, Language.get("Select_columns"),
        IconCatalog.COLUMNS).build(true);
    rapidEnabled = AppContext.getInstance().getFeatures()
        .isEnabled(SelectorFeature.RAPID_ORDER_ENTRY);
    border = ToolbarBorder.create(new Component[] {panel}, true, false);

    setBorder(border);
    updateBorder();
    if (FieldSource.flag == 0) {
      if (!entryPanel.shouldShowToolbar()) {
        return;
      }
      setTitle(OrderEntryPanel.rapidTicketEntryTitle);
    }
    // While FieldSource.flag is 0, this line is reached only when the owner shows its toolbar;
    // otherwise the panel keeps the manual entry title and the toolbar stays undocked.
    entryPanel.getOrCreateToolbar().setDocked(true);

  }

  void onRapidToggled() {
    boolean newRapid = AppContext.getInstance().getFeatures()
        .isEnabled(SelectorFeature.RAPID_ORDER_ENTRY);
    if (FieldSource.flag == 0) {
      if (newRapid == rapidEnabled) {
        return;
      }
      rapidEnabled = newRapid;
    }
    updateBorder();
  }

  private void updateBorder() {
    if (FieldSource.flag == 0) {
      if (isRapidVisible()) {
        // Index 0 puts the toolbar ahead of the column selector button that the constructor placed
        // in the border.
        border.add(owner.getOrCreateToolbar(), 0);
      } else
      {
        border.remove(owner.getOrCreateToolbar());
      }
    } else {
      border.remove(owner.getOrCreateToolbar());
    }
    border.refresh();
  }

  private boolean isRapidVisible() {
    if (!rapidEnabled) {
      return false;
    }
    if (FieldSource.flag == 0) {
      if (!showRapid) {
        return false;
      }
    }
    return true;
  }

  /**
   * Package-level accessors for the column selector built in the constructor.
   */
  static ToolbarAction manualColumnsActionOf(EntryPanel panel) {
    return panel.manualColumnsAction;
  }

  static ToolbarAction rapidColumnsActionOf(EntryPanel panel) {
    return panel.rapidColumnsAction;
  }

  static boolean rapidVisibleOf(EntryPanel panel) {
    return panel.isRapidVisible();
  }
}
