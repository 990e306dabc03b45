package norveza;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import norrivio.attribs.Clearing;

import feature.clearing.ClearingHandler;

import jclient.AppContext;

import jfa.allocations.AllocationParams;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The order options strip of a click-trader window: the account its orders go to, picked from
 * the session's accounts, the clearing shown for it, the comment the orders carry, and whether
 * orders are confirmed before they go out or sent at once (quick mode). Its clearing model
 * (ClearingFieldsModel) follows the clearing rules of the window's instrument and passes the
 * account on to the window. The strip is its own selection handler, clearing handler and order
 * settings.
 */
final class OrderOptionsPanel extends JPanel implements ClearingHandler
{
  private final ClickTraderFrame window;
  private final JComboBox accountCombo;
  private final JTextField clearingField = new JTextField(8);
  private final JLabel allocationLabel = new JLabel();
  private final JTextField commentField = new JTextField(10);
  private final JCheckBox confirmBox = new JCheckBox(Language.get("Confirm_Orders"), true);
  private final JCheckBox quickBox = new JCheckBox(Language.get("Quick_Mode"));
  private final ClearingFieldsModel clearingModel;
  /** Set while the combo is brought in line with the model, so that it is not applied again. */
  private boolean updating;

  OrderOptionsPanel(ClickTraderFrame window)
  {
    super(new FlowLayout(FlowLayout.LEFT, 4, 0));
    this.window = window;
    this.accountCombo = new JComboBox(getContext().getAccountNames().toArray());
    this.clearingField.setEditable(false);
    add(new JLabel(Language.get("Account")));
    add(accountCombo);
    add(clearingField);
    add(allocationLabel);
    add(new JLabel(Language.get("Comment")));
    add(commentField);
    add(confirmBox);
    add(quickBox);
    this.clearingModel = new ClearingFieldsModel(this, null);
    ComboSelectionListener listener = new ComboSelectionListener(this);
    accountCombo.addActionListener(listener);
    getContext().getClearingService().requestClearing(window.getInstrument(), clearingModel);
    updateState(this);
  }

  //------------------------------------------------------------------ selection handler
  /** The account picked in the combo becomes the account of the clearing model. */
  void select(String account)
  {
    if (updating || account == null)
      return;
    Clearing clearing = clearingModel.getClearing();
    clearingModel.applyClearing(clearing, account, clearingModel.getSubAccount(), clearingField.getText(), false);
  }

  //------------------------------------------------------------------ order settings
  OrderOptionsPanel getOptions()
  {
    return this;
  }

  /** Whether orders of the window are confirmed before they go out. */
  boolean isConfirmationRequired()
  {
    return confirmBox.isSelected() && !quickBox.isSelected();
  }

  /** Whether orders of the window go out at once, without confirmation. */
  boolean isQuickMode()
  {
    return quickBox.isSelected();
  }

  String getComment()
  {
    return commentField.getText().trim();
  }

  //------------------------------------------------------------------ clearing selector
  /** The text of the clearing field for the model's clearing. */
  String getDisplayText()
  {
    Clearing clearing = clearingModel.getClearing();
    return clearing == null ? "" : AdjustmentSettings.toSafeString(clearing.getName());
  }

  //------------------------------------------------------------------ clearing handler
  public void clearingChanged(Clearing clearing, String account, String subAccount, String clearingDisplay, boolean allocations)
  {
    clearingField.setToolTipText(AdjustmentSettings.hasText(account) ? account : subAccount);
  }

  public void refresh()
  {
    revalidate();
    repaint();
  }

  //------------------------------------------------------------------ used by the model and listeners
  static AppContext getContext()
  {
    return AppContext.getInstance();
  }

  static JTextField getClearingField(OrderOptionsPanel panel)
  {
    return panel.clearingField;
  }

  static JComboBox getCombo(OrderOptionsPanel panel)
  {
    return panel.accountCombo;
  }

  static ClickTraderFrame getWindow(OrderOptionsPanel panel)
  {
    return panel.window;
  }

  static ClearingFieldsModel getClearingModel(OrderOptionsPanel panel)
  {
    return panel.clearingModel;
  }

  static ClearingHandler getClearingHandler(OrderOptionsPanel panel)
  {
    return panel;
  }

  static OrderOptionsPanel getClearingSelector(OrderOptionsPanel panel)
  {
    return panel;
  }

  static OrderOptionsPanel getSelectionHandler(OrderOptionsPanel panel)
  {
    return panel;
  }

  static OrderOptionsPanel getOrderSettings(OrderOptionsPanel panel)
  {
    return panel;
  }

  /** Shows the allocation the model's params name: the account, else the group. */
  static void refreshAllocations(OrderOptionsPanel panel)
  {
    AllocationParams params = panel.clearingModel.getAllocationParams();
    String name = params == null ? null : params.isAccountBased() ? params.getAccountName() : params.getGroupName();
    panel.allocationLabel.setText(AdjustmentSettings.toSafeString(name));
  }

  /**
   * Brings the strip in line with the model: the combo shows the model's account, and the combo
   * can be changed only while the session has more than one account.
   */
  static void updateState(OrderOptionsPanel panel)
  {
    panel.updating = true;
    try
    {
      String account = panel.clearingModel.getAccount();
      if (account != null)
        panel.accountCombo.setSelectedItem(account);
      panel.accountCombo.setEnabled(panel.accountCombo.getItemCount() > 1);
    }
    finally
    {
      panel.updating = false;
    }
  }
}
