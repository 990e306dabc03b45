/*
 * Holds the clearing, account and sub-account chosen for one OrderOptionsPanel, and serves as
 * clearing source, listener, provider and callback in one object, so getClearingSource and
 * getClearingListener both hand out this same instance. onClearingRules receives new rules,
 * derives account and sub-account from the allocation parameters or the user account, shows or
 * hides the panel and registers the panel's clearing model. applyClearing then stores a chosen
 * clearing, updates the clearing field, reloads allocations and notifies the panel's clearing
 * handler. Panel state is read and written through OrderOptionsPanel's static accessors, and
 * ClickTraderFrame.altFlow sends several steps down a different path.
 */
package norveza;

import norrivio.attribs.Clearing;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingProvider;
import feature.clearing.ClearingRules;
import feature.clearing.ClearingSource;

import jclient.AppContext;

import jfa.allocations.AllocationParams;

import jfix.AccountList;

import jutils.AdjustmentSettings;

final class ClearingFieldsModel
  implements ClearingSource, ClearingListener, ClearingProvider, ClearingCallback
{
  private Clearing clearing;
  private String account;
  private String subAccount;
  private ClearingRules clearingField;
  protected final AllocationParams allocationParams;
  final OrderOptionsPanel panel;

  public boolean isClearingAvailable()
  {
    return OrderOptionsPanel.getContext().isClearingAvailable();
  }

  public String getSubAccount()
  {
    return this.subAccount;
  }

  public String getAccount()
  {
    return this.account;
  }

  public Clearing getClearing()
  {
    return this.clearing;
  }

  /**
   * Delegates to the current clearing, which the constructor sets to Clearing.NONE until
   * applyClearing replaces it.
   */
  public boolean isClearingLocked()
  {
    return this.clearing.isLocked();
  }

  public ClearingRules getClearingRules()
  {
    return this.clearingField;
  }

  public ClearingRules getRules()
  {
    return getClearingRules();
  }

  /**
   * Editable exactly when the current clearing is not locked.
   */
  public boolean isEditable()
  {
    return !isClearingLocked();
  }

  /**
   * The model carries no clearing name of its own; the rules name the clearing.
   */
  public boolean isEnabled()
  {
    return false;
  }

  public String getName()
  {
    return null;
  }

  public boolean isMandatory()
  {
    return false;
  }

  public ClearingSource getClearingSource()
  {
    return this;
  }

  public ClearingListener getClearingListener()
  {
    return this;
  }

  public AllocationParams getAllocationParams()
  {
    return this.allocationParams;
  }

  public boolean isSelectable()
  {
    return true;
  }

  /**
   * Private; the package constructor that also takes a ComboSelectionListener delegates here.
   */
  private ClearingFieldsModel(OrderOptionsPanel panel) {
    this.panel = panel;

    this.clearing = Clearing.NONE;
    AppContext context = OrderOptionsPanel.getContext();
    // Copies the allocation manager's default params when altFlow is set or the context has
    // allocations, and leaves them null otherwise; outside altFlow, onClearingRules and
    // applyClearing check hasAllocations before touching them.
    this.allocationParams = ((ClickTraderFrame.altFlow) || context.hasAllocations() ? OrderOptionsPanel.getContext().getAllocationManager().getDefaultAllocation().copy() : 
      null);
  }

  public void applyClearing(Clearing clearing, String account, String subAccount, String clearingDisplay, boolean allocations)
  {
    boolean alt = ClickTraderFrame.altFlow;
    // Unchanged means the same clearing object and, outside altFlow, equal account and sub-account
    // per AdjustmentSettings.isEqual; e.g. same clearing but sub-account "A" becoming "B" gives
    // false, so the new values are stored and the UI refreshed.
    boolean unchanged = (clearing == this.clearing) && 
      (alt || (AdjustmentSettings.isEqual(this.subAccount, subAccount) && AdjustmentSettings.isEqual(this.account, account)));
    // Outside altFlow an identical repeat returns early, so it triggers no UI update or handler
    // callback; under altFlow the UI steps below still run.
    if (unchanged && !alt) {
      return;
    }
    if (!unchanged) {
      this.clearing = clearing;
      this.account = account;
      this.subAccount = subAccount;
    }

    // The field is enabled only for an editable clearing whose sub-account AccountList does not
    // report as fixed (that check is skipped under altFlow); the display text is set even when the
    // field ends up disabled.
    OrderOptionsPanel.getClearingField(this.panel).setEnabled((clearing.isEditable()) && (alt || (!AccountList.isFixed(subAccount))));
    OrderOptionsPanel.getClearingField(this.panel).setText(clearingDisplay);

    if (!alt)
    {
      if (OrderOptionsPanel.getContext().hasAllocations())
      {
        // Allocation params load from the account when it has text, otherwise from the
        // sub-account, into the model's own params copy, before the panel refreshes allocations
        // and updates its state.
        if (AdjustmentSettings.hasText(account))
        {
          OrderOptionsPanel.getContext().getAllocationManager().loadParams(account, this.allocationParams);
        }
        else OrderOptionsPanel.getContext().getAllocationManager().loadParams(subAccount, this.allocationParams);

        OrderOptionsPanel.refreshAllocations(this.panel);
        OrderOptionsPanel.updateState(this.panel);
      }
      // The clearing handler is notified only outside altFlow, after any allocation reload.
      OrderOptionsPanel.getClearingHandler(this.panel).clearingChanged(clearing, account, subAccount, clearingDisplay, allocations);
    }

    // The window gets the account when it has text, otherwise the sub-account; under altFlow it
    // gets the account argument as passed.
    if ((alt) || OrderOptionsPanel.getWindow(this.panel) != null)
      OrderOptionsPanel.getWindow(this.panel).setAccount(
        (alt) || AdjustmentSettings.hasText(account) ? account : subAccount); 
  }

  public void onClearingRules(ClearingRules clearing) {
    boolean alt = ClickTraderFrame.altFlow;
    if (OrderOptionsPanel.getContext().hasAllocations()) {
      boolean accountBased = this.allocationParams.isAccountBased();
      // Outside altFlow the account is the allocation account name when account-based, else the
      // group name when group-based, else null; under altFlow it is the group name when
      // account-based and null otherwise.
      this.account = (!alt && accountBased ? this.allocationParams.getAccountName() : 
        (alt ? accountBased : this.allocationParams.isGroupBased()) ? this.allocationParams.getGroupName() : null);

      // Sub-account comes from the allocation params, but altFlow replaces it with the context's
      // user account.
      this.subAccount = this.allocationParams.getSubAccount();
      if (alt) {
        this.subAccount = OrderOptionsPanel.getContext().getUserAccount();
      }
    }
    else {
      // Without allocations, the clearing field shows the selector's display text when a selector
      // exists, and the sub-account falls back to the user account.
      if (!alt && OrderOptionsPanel.getClearingSelector(this.panel) != null) {
        OrderOptionsPanel.getClearingField(this.panel).setText(OrderOptionsPanel.getClearingSelector(this.panel).getDisplayText());
      }
      this.subAccount = OrderOptionsPanel.getContext().getUserAccount();
    }

    this.clearingField = clearing;

    // Visible with allocations; outside altFlow also when clearing is available or ClearingContext
    // finds the panel's clearing model applicable.
    boolean visible = OrderOptionsPanel.getContext().hasAllocations();
    if (!alt) {
      visible = visible || 
        OrderOptionsPanel.getContext().isClearingAvailable() || 
        ClearingContext.isApplicable(OrderOptionsPanel.getClearingModel(this.panel));
    }
    this.panel.setVisible(visible);

    // Only a visible panel outside altFlow is registered with ClearingContext; the handler refresh
    // runs last, after the rules and visibility are set.
    if (!alt && this.panel.isVisible())
      ClearingContext.register(OrderOptionsPanel.getClearingModel(this.panel), OrderOptionsPanel.getClearingModel(this.panel), false);
    OrderOptionsPanel.getClearingHandler(this.panel).refresh();
  }

  /**
   * Package constructor that delegates to the private one.
   */
  ClearingFieldsModel(OrderOptionsPanel panel, ComboSelectionListener listener)
  {
    this(panel);
  }
}
