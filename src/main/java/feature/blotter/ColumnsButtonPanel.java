/*
 * A foldable panel whose toolbar border carries one column-selection action, plus static helpers
 * that build toolbar actions through the application's action registry. The constructor uses the
 * logo text twice: as the panel label and as the command of a Blotter action. That action is
 * captioned with the localized column label and given a tooltip and the columns icon.
 * createMenuItem wraps an action created with no caption in a menu item.
 */
package feature.blotter;

import feature.ui.FoldStyle;
import feature.ui.FoldablePanel;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import jclient.AppContext;

import ji18n.Language;

import trader.action.ToolbarAction;
import trader.common.IconCatalog;
import trader.common.ToolbarBorder;

public class ColumnsButtonPanel extends FoldablePanel  {

  public ColumnsButtonPanel(String group, 
      String logo, Component component) {
    super(group, new JLabel(logo), null, 
        true, component, FoldStyle.DEFAULT, false, true);
    ToolbarAction action = createBlotterAction(
        logo, Language.get("Order_Columns"));
    action.setToolTip(Language.get("Select_columns"));
    action.setIcon(IconCatalog.COLUMNS);
    setBorder(ToolbarBorder.create(
        new ToolbarAction[] { action }, true, false));
  }
  
  public static JMenuItem createMenuItem(String feature, String command) {
    ToolbarAction action = createAction(feature, command, null);
    return new JMenuItem(action);
  }

  public static ToolbarAction createBlotterAction(
      String feat, String caption) {
    // The feature is fixed to Blotter, and feat is passed on as the registry's command argument.
    return createAction("Blotter", feat, caption);
  }
  
  static ToolbarAction createAction(
      String feat, String command, String caption) {
    return AppContext.getInstance().getActionRegistry().createAction(feat, command, caption);
  }
  
}
