/*
 * Tracks an order ticket's clearing choice, its account and the clearing mode, and keeps an
 * account combo box and two clearing panels in step with them. The constructor builds an editable
 * allocation combo when clearing or away clearing is enabled and a plain editor otherwise. refresh
 * resolves a clearing rule through a chain of fallbacks and hands the result to applyClearing,
 * which stores it, notifies registered listeners and updates the combo and secondary panel.
 * Clearing requests go to the session's clearing service with a request handler built around this
 * selector as callback. saveClearing copies the account and clearing onto the order's quote.
 */
package trader.order.entry;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jalrorio.OrderOptions;
import jfix.InstrumentType;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;

import feature.clearing.AccountClearingState;
import feature.clearing.ClearingCallback;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingObserver;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingReport;
import feature.clearing.ClearingRules;
import feature.clearing.ClearingState;
import feature.configure.ConfigRef;
import feature.oats.dialog.AllocationCombo;
import feature.selector.FeatureFlags;
import trader.common.ComboUtils;
import trader.common.FilterException;
import trader.common.document.TextDocument;
import trader.common.tag.Tags;
import trader.order.allocation.ClearingAllocationPanel;

public class ClearingSelector implements ClearingListener, ClearingOwner {

	/**
	 * Orders the listener set; because it is a TreeSet, a listener that compares equal to one
	 * already registered is not added again.
	 */
	private static final Comparator COMPARATOR = new PriorityComparator();

	private final ClearingCallback clearingListener;
	private final OrderEntryContext orderContext;
	private final ClearingPanel primaryButton;
	private final ClearingPanel secondaryButton;
	/**
	 * Notified in comparator order on each clearing change that applyClearing does not skip.
	 */
	private final TreeSet listeners;

	/**
	 * getClearingMode maps a null mode back to this default, so setClearingMode(null) acts as the
	 * default mode.
	 */
	private ClearingRules clearingMode = ClearingRules.DEFAULT_INSTANCE;
	private JComboBox accountBox;
	/**
	 * Starts as NONE, but changeClearingMode sets it to null, so readers check for both.
	 */
	private Clearing clearing = ClearingAttrib.NONE;
	private String accountName;
	/**
	 * Clearing id from the last applied choice; applyReport passes it back unchanged.
	 */
	private String clearingId;
	private boolean active;
	/**
	 * Cleared at the start of changeClearingMode and set again at its end, even when the mode did
	 * not change.
	 */
	private boolean dirty;
	/**
	 * Lets refresh add the away clearing listener to the secondary panel only once, however often
	 * it runs.
	 */
	private boolean awayListenerAdded;

	public ClearingSelector(OrderEntryContext rorderContext) {
		listeners = new TreeSet(COMPARATOR);
		clearingListener = new ClearingRequestHandler(this);
		orderContext = rorderContext;

		// The combo's runtime type decides later whether commitEdit is called, since only
		// AllocationCombo is committed.
		if (isClearingSupported()) {
			accountBox = new AllocationCombo(getSession().getSettings().getAccountSettings().getAccountNames());
			accountBox.setEditable(true);
			((JTextField) accountBox.getEditor().getEditorComponent()).setDocument(new TextDocument());
		} else
			accountBox = new ComboEditor();
		primaryButton = createPrimaryButton();
		secondaryButton = new ClearingPanel(this, false);

		// The tracking listener is registered only when account tracking is on, and before the
		// account box listener.
		if (getSession().isAccountTrackingEnabled())
			accountBox.addActionListener(new ClearingSelectionListener(this));
		accountBox.addActionListener(new AccountBoxListener(this));
	}

	/**
	 * Overridable factory; it runs from the constructor, so an override runs before a subclass's
	 * own fields are initialized.
	 */
	protected ClearingPanel createPrimaryButton() {return new ClearingPanel(this, true);}

	//
	// Properties
	//

	public JComboBox getAccountBox() {return accountBox;}

	public ClearingPanel getPrimaryButton() {return primaryButton;}

	public ClearingPanel getSecondaryButton() {return secondaryButton;}

	public ClearingRules getClearingMode() {return clearingMode != null ? clearingMode : ClearingRules.DEFAULT_INSTANCE;}

	public void setClearingMode(ClearingRules mode) {clearingMode = mode;}

	protected OrderEntryContext getContext() {return orderContext;}

	public Clearing getClearing() {return clearing;}

	public void setClearing(Clearing clear) {clearing = clear;}

	public String getAccountName() {return accountName;}

	public void setAccountName(String name) {accountName = name;}

	public boolean isDirty() {return dirty;}

	public boolean isActive() {return active;}

	public boolean hasClearingMode() {return getClearingMode() != ClearingRules.DEFAULT_INSTANCE;}

	/**
	 * The alternate clearing mode allocates in the alternate style; every other mode in the
	 * standard one.
	 */
	public boolean usesAlternateAllocation() {return getClearingMode() == ClearingRules.ALT_INSTANCE;}

	/**
	 * Whether the order clears other than by default: a clearing mode or a clearing of its own is
	 * set (not one of the fixed clearings, such as NONE, that a ticket starts with).
	 */
	public boolean isSpecialClearing() {return hasClearingMode() || (getClearing() != null && getClearing().isExplicit());}

	/**
	 * Whether the order's kind of instrument can be sold short.
	 */
	public boolean isShortSaleAllowed() {return getContext().getOrderBuilder().allowsShortSale();}

	protected AppContext getSession() {return AppContext.getInstance();}

	protected Order getOrder() {return orderContext.getQuote();}

	/**
	 * Fields are visible only when all hold: active, several accounts, more than one group in the
	 * mode, and neither an advisor session nor away clearing.
	 */
	public boolean isFieldVisible() {
		if (active) {
			if (getSession().hasMultipleAccounts()) {
				if (getClearingMode().countGroups() > 1) {
					if (!getSession().isAdvisor() && !getSession().isAwayClearingEnabled())
						return true;
				}
			}
		}
		return false;
	}

	protected boolean shouldShowFields() {
		return isFieldVisible();
	}

	/**
	 * Only advisor sessions need a clearing, and then only while the order model reports
	 * isNotSecondOption.
	 */
	public boolean isClearingRequired() {
		return getSession().isAdvisor() ? orderContext.getOrderModel().isNotSecondOption() : false;
	}

	public boolean isLocked() {return !getOrder().isModifiable();}

	//
	// Clearing Owner Methods
	//

	/**
	 * The account the clearing is chosen for, as the rules look it up.
	 */
	public String getAccount() {return resolveAccountName();}

	public ClearingRules getRules() {return getClearingMode();}

	public boolean isEditable() {return !isLocked();}

	/**
	 * The clearing id given with the last choice.
	 */
	public String getName() {return clearingId;}

	public boolean isEnabled() {return secondaryButton.isEnabled();}

	/**
	 * Only advisors can select, and only when the order model matches this owner's profile.
	 */
	public boolean isSelectable() {
		return getSession().isAdvisor() ? orderContext.getOrderModel().matchesProfile(this) : false;
	}

	//
	// Static Methods
	//

	public static boolean isAccountVisible() {
		// Shown only for non-advisor sessions that have several accounts.
		return AppContext.getInstance().hasMultipleAccounts() ? !AppContext.getInstance().isAdvisor() : false;
	}

	public static boolean isClearingSupported() {
		// True when either ordinary clearing or away clearing is enabled.
		return AppContext.getInstance().isClearingEnabled() ? true : AppContext.getInstance().isAwayClearingEnabled();
	}

	//
	// Container Methods
	//

	public void addComponents(ComponentPanel container) {
		container.add(primaryButton.getLabel(), primaryButton);
		container.add(secondaryButton.getLabel(), secondaryButton);
		if (isAccountVisible()) container.add("Account", accountBox);
	}

	//
	// Activation Methods
	//

	public void setActive(boolean flag) {
		active = flag;
		// Both panels are hidden while inactive; when active each follows its own visibility rule.
		primaryButton.setVisible(active ? shouldShowFields() : false);
		secondaryButton.setVisible(active ? canShowClearing() : false);
		if (isAccountVisible()) {
			// A transmitted order always disables the box; otherwise an inactive ticket enables it
			// and an active one enables it only when clearing is supported.
			accountBox.setEnabled(getOrder().isTransmitted() ? false : active ? isClearingSupported() : true);
			accountBox.setVisible(active ? isClearingSupported() : true);
		}
	}

	//
	// Select Methods
	//

	public void selectAccountItem(String name) {
		// An existing non-empty selection is kept; only an empty box is filled, and only when the
		// session finds the account.
		String value = ConfigRef.nameOf(accountBox.getSelectedItem());
		if (AdjustmentSettings.isNotEmpty(value)) return;
		value = getSession().findAccount(name);
		if (value != null) accountBox.setSelectedItem(ConfigRef.of(value));
	}

	public void loadClearing() {
		// Advisor orders take account, clearing and short-sale state from the order model before
		// the panels reload.
		if (isClearingRequired()) {
			String account = orderContext.getOrderModel().getAllocationKey();
			if (AdjustmentSettings.isNotEmpty(account)) accountName = account;
			ClearingState rule = orderContext.getOrderModel().getClearingRule();
			if (rule != null) clearing = rule.getClearing();
			// Auto-allocated orders get side '5'; a leftover '5' on an order that is no longer
			// auto-allocated is reset to '2'.
			if (orderContext.getOrderModel().isAutoAllocated() && orderContext.getTicketState() != null)
				orderContext.getTicketState().setSide('5');
			else if (orderContext.getTicketState() != null && orderContext.getTicketState().getSide() == '5')
				orderContext.getTicketState().setSide('2');
			if (orderContext.getTicketState() != null && orderContext.getOrderModel().getShortSaleSlot() != null)
				orderContext.getTicketState().setShortSaleSlot(orderContext.getOrderModel().getShortSaleSlot());
			if (orderContext.getTicketState() != null) orderContext.getTicketState().updateShortSaleVisibility();
		}
		// The combo is set between the panel reloads, and the secondary panel is enabled last,
		// once state is loaded.
		primaryButton.reload();
		if (accountBox != null) accountBox.setSelectedItem(accountName);
		secondaryButton.reload();
		secondaryButton.setEnabled(isClearingAllowed());
	}

	@Override
	public void applyClearing(Clearing value, String clearId, String name, String alias, boolean correct) {
		// Skips repeat choices: if clearing is the same object and both id and account match by
		// text, no listener is told and the combo is untouched.
		if (((value == clearing) && (AdjustmentSettings.equalsText(clearingId, clearId))) && (AdjustmentSettings.equalsText(accountName, name))) return;
		clearing = value;
		accountName = name;
		clearingId = clearId;
		// Listeners see the new values before the combo and secondary panel are updated.
		Iterator iterator = listeners.iterator();
		while (iterator.hasNext()) {
			ClearingListener listener = (ClearingListener) iterator.next();
			listener.applyClearing(value, clearId, name, alias, correct);
		}
		if (accountBox != null) accountBox.setSelectedItem(accountName);
		secondaryButton.setEnabled(isClearingAllowed());
	}

	/**
	 * A clearing panel's report of what was chosen: applied as a choice made here, for the
	 * reported account, keeping the current clearing id.
	 */
	public void applyReport(ClearingReport report) {
		// The report's name travels as the alias argument.
		applyClearing(report.getClearing(), clearingId, report.getAccount(), report.getName(), false);
	}

	protected boolean canShowClearing() {
		// A required clearing is always shown; otherwise the account must be ready and
		// ClearingContext must allow clearing.
		return isClearingRequired() ? true : isAccountReady() ? ClearingContext.canUseClearing(this) : false;
	}

	public boolean isAccountReady() {
		return hasAccount() ? true : isClearingSupported();
	}

	public boolean isClearingValid() {
		// An explicit clearing is always valid; otherwise validity rests on isSelectable, so
		// non-advisors with a non-explicit clearing fail.
		boolean flag = clearing != null ? clearing.isExplicit() : false;
		return flag ? true : isSelectable();
	}

	public boolean hasAccount() {
		// Advisors needing clearing check the default clearing name instead of the resolved
		// account.
		String account = getSession().isAdvisor() ? (isClearingRequired() ? getDefaultClearing() : resolveAccountName()) : resolveAccountName();
		// True only for a non-empty account while clearing is unsupported; with clearing supported
		// this is false and isAccountReady passes on its second branch.
		return AdjustmentSettings.isNotEmpty(account) ? !isClearingSupported() : false;
	}

	private String resolveAccountName() {
		// Advisors use the model's selected group, with empty or the unset marker giving null;
		// others use accountName, falling back to the quote's account code.
		if (getSession().isAdvisor()) {
			String account = orderContext.getOrderModel().getSelectedGroup();
			return AdjustmentSettings.isEmpty(account) ? null : AdjustmentSettings.equalsText(account, FeatureFlags.UNSET_ACCOUNT) ? null : account;
		}
		String name = accountName;
		return AdjustmentSettings.isNotEmpty(name) ? accountName : orderContext.getQuote().getAccountCode();
	}

	public void submitClearing(OrderOptions options, int cap, String holderId, InstrumentType type) {
		// A cap of zero resets to the default mode instead of sending a request; otherwise options
		// take precedence over the type request.
		if (cap == 0) {
			changeClearingMode(ClearingRules.DEFAULT_INSTANCE);
			return;
		}
		if (options != null)
			getSession().getClearingService().requestForOptions(options, clearingListener);
		else
			getSession().getClearingService().requestForType(cap, holderId, type, clearingListener);
	}

	public void requestClearing(Instrument2 request, String path) {
		AppContext.getInstance().getClearingService().requestForInstrument(request, path, clearingListener);
	}

	protected boolean isClearingAllowed() {
		// No order, or one already transmitted, disallows clearing.
		Order account = getOrder();
		if (account == null) return false;
		return getOrder().isTransmitted() ? false : ClearingContext.canUseClearing(this);
	}

	public String getDefaultClearing() {
		if (!getSession().isAdvisor()) return null;
		ClearingAllocationPanel model = orderContext.getOrderModel();
		if (model == null) return null;
		String profile = orderContext.getOrderModel().getProfileName();
		String alias = orderContext.getOrderModel().getAdvisorName();
		String account = null;
		// An alias overrides the profile: profile "P" with alias "A" gives "A", with alias empty
		// gives "P".
		if (AdjustmentSettings.isNotEmpty(profile)) account = profile;
		if (AdjustmentSettings.isNotEmpty(alias)) account = alias;
		if (AdjustmentSettings.isEmpty(account)) return null;
		return AdjustmentSettings.equalsText(account, FeatureFlags.UNSET_ACCOUNT) ? null : account;
	}

	//
	// Refresh Methods
	//

	public void refresh() {
		// Nothing is resolved until an account is ready.
		if (!isAccountReady()) return;
		if (isClearingSupported()) {
			secondaryButton.enableAway();
			if (!awayListenerAdded) {
				secondaryButton.addActionListener(new AwayClearingListener(this));
				awayListenerAdded = true;
			}
		} else
			secondaryButton.disableAway();
		// Rule fallbacks in order: the advisor's default, the model's rule, a mode rule for the
		// current clearing unless NONE or UNRESOLVED, then a mode rule for the instrument's
		// clearing.
		ClearingState rule = null;
		String name = resolveAccountName();
		String defaultName = orderContext.getOrderModel().getAdvisorName();
		if (isClearingRequired()) {
			if (AdjustmentSettings.isNotEmpty(defaultName)) rule = AccountClearingState.createDefault(defaultName);
		}
		if (rule == null && isClearingRequired())
			rule = orderContext.getOrderModel().getClearingRule();
		if (rule == null && clearing != ClearingAttrib.NONE && clearing != ClearingAttrib.UNRESOLVED)
			rule = getClearingMode().findRuleDefault(name, clearing, getDefaultClearing());
		if (rule == null && orderContext.getQuote().getInstrument().getClearing() != ClearingAttrib.NONE)
			rule = getClearingMode().findRuleDefault(name, orderContext.getQuote().getInstrument().getClearing(), getDefaultClearing());

		// No rule and no panel selection applies the instrument's own clearing; a found rule
		// applies its clearing and account.
		if (rule == null && !secondaryButton.hasSelection())
			applyClearing(orderContext.getQuote().getInstrument().getClearing(), getDefaultClearing(), name, "", false);
		else if (rule != null)
			applyClearing(rule.getClearing(), getDefaultClearing(), rule.getAccountName(), "", false);
		else {
			// The remaining case, no rule but a panel selection, resets to NONE and lets
			// ClearingContext assign a default.
			clearing = ClearingAttrib.NONE;
			accountName = name;
			// Only a non-advisor whose fields are shown counts as entering the clearing by hand.
			boolean userEntered = shouldShowFields() ? !getSession().isAdvisor() : false;
			if (!ClearingContext.assignDefault(this, this, userEntered)) {
				// Setting UNRESOLVED first makes clearing differ from NONE, so applyClearing's
				// repeat check does not skip and listeners hear of the reset.
				clearing = ClearingAttrib.UNRESOLVED;
				applyClearing(ClearingAttrib.NONE, getDefaultClearing(), name, "", false);
			}
		}
		primaryButton.setEnabled(!getOrder().isTransmitted());
		secondaryButton.setEnabled(isClearingAllowed());
	}

	protected void changeClearingMode(ClearingRules mode) {
		// Modes are compared by identity; on a change, clearing and account are cleared so refresh
		// resolves them afresh.
		boolean margin = mode != clearingMode;
		dirty = false;
		if (margin) {
			setClearingMode(mode);
			clearing = null;
			accountName = null;
			refresh();
		}
		// Advisor sessions record the mode on the order model even when it did not change.
		if (getSession().isAdvisor())
			orderContext.getOrderModel().setClearingSource(mode);
		dirty = true;
	}

	//
	// Listener Methods
	//

	public void addListener(ClearingObserver listener) {
		listeners.add(listener);
	}

	public void removeListener(ClearingObserver listener) {
		listeners.remove(listener);
	}

	//
	// Account Methods
	//

	public void refreshAccountBox() {
		// The choice is saved only when active with a ready account; a visible account whose
		// fields are hidden is copied onto the order.
		if (isActive() && isAccountReady())
			saveClearing();
		if (isAccountVisible()) {
			if (!isFieldVisible())
				getOrder().setAccountCode(resolveAccountName());
		}
		if (accountBox instanceof AllocationCombo)
			((AllocationCombo) accountBox).commitEdit();
	}

	public void showSelectedAccount() {
		if (!isAccountVisible()) return;
		// Items are reloaded first so the order's account code can be selected, wrapped as a
		// ConfigRef; an empty code clears the selection.
		ComboUtils.reloadItems(accountBox);
		if (AdjustmentSettings.isNotEmpty(getOrder().getAccountCode())) {
			ConfigRef account = ConfigRef.of(getOrder().getAccountCode());
			accountBox.setSelectedItem(account);
		} else
			accountBox.setSelectedItem(null);
	}

	public String getClearingText() {
		// A null clearing yields an empty string.
		final String text = clearing == null ? null : clearing.getName();
		return AdjustmentSettings.nullToEmpty(text);
	}

	public void resetAccountBox() {
		if (!(accountBox instanceof AllocationCombo)) return;
		((AllocationCombo) accountBox).commitEdit();
	}

	private void saveClearing() {
		// Commits any pending edit in the combo before the account is written.
		if (accountBox instanceof AllocationCombo)
			((AllocationCombo) accountBox).commitEdit();
		// The account goes to the quote's account code when fields are shown or, for non-required
		// clearing, when it differs; required advisor clearing writes the allocation account
		// instead.
		if (shouldShowFields() || (!isClearingRequired() && !AdjustmentSettings.equalsText(accountName, getOrder().getAccountCode()))) {
			orderContext.getQuote().setAccountCode(accountName);
		} else if (isClearingRequired()) {
			// A selectable advisor order takes the user's default account in place of accountName.
			accountName = isSelectable() ? getSession().getUser().getDefaultAccount() : accountName;
			orderContext.getQuote().getAllocation().setAccount(accountName);
		}
		// The clearing itself is written only while active.
		if (!active) return;
		Clearing allocation = orderContext.getQuote().getClearing();
		orderContext.getQuote().setClearing(clearing);
		// A change event fires only when the old and new clearings differ.
		if (AdjustmentSettings.areEqual(allocation, clearing)) return;
		orderContext.getQuote().fireClearingChanged();
	}

	//
	// Validation Methods
	//

	public void validateClearing() throws FilterException {
		// A restricted mode fails whether or not the ticket is active; an active ticket also fails
		// with no clearing, pointing at the secondary panel.
		if (getClearingMode().isRestricted()) throw new FilterException(Tags.CLEARING_RULES_RESTRICTED.getText());
		if (isActive()) {
			if (clearing == null || clearing == ClearingAttrib.NONE)
				throw new FilterException(Tags.CLEARING_REQUIRED.getText(), secondaryButton);
		}
	}

	//
	// Access for the helper listeners
	//

	static JComboBox accountBoxOf(ClearingSelector selector) {
		// Static accessors for helper listeners in this package, reaching private state without
		// instance getters.
		return selector.accountBox;
	}

	static String storeAccountName(ClearingSelector selector, String name) {
		// Returns the stored name so callers can use it inline.
		selector.accountName = name;
		return name;
	}

	static ClearingPanel secondaryButtonOf(ClearingSelector selector) {
		return selector.secondaryButton;
	}

	static String clearingIdOf(ClearingSelector selector) {
		return selector.clearingId;
	}

	static String accountNameOf(ClearingSelector selector) {
		return selector.accountName;
	}

	static Clearing clearingOf(ClearingSelector selector) {
		return selector.clearing;
	}
}
