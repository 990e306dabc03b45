package jclient;

import feature.clearing.ClearingCallback;
import feature.clearing.ClearingListener;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingContext;
import feature.clearing.ClearingRules;
import feature.configure.ConfigRef;
import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import jfix.AccountList;
import jutils.AdjustmentSettings;

import javax.swing.SwingUtilities;

/**
 * Controls the clearing, account and exchange combo boxes of an order ticket.
 */
class ClearingController implements ClearingCallback, ClearingOwner, ClearingListener {

	final OrderTicket ticket;
	private ClearingRules state;
	private boolean ready;
	private Clearing clearing;
	private String firstKey;
	private String secondKey;
	
	/**
	 * Starts with the default rules and default clearing; both keys stay null and the controller
	 * is not ready until the first update.
	 */
	private ClearingController(final OrderTicket ticket) {
		this.ticket = ticket;
		this.state = ClearingRules.DEFAULT_INSTANCE;
		this.clearing = ClearingAttrib.DEFAULT_CLEARING;
	}
	
	/**
	 * For panels that create the controller; the second argument is not used.
	 */
	ClearingController(final OrderTicket ticket, final Object unused) {
		this(ticket);
	}

	public boolean isReady() {
		return ready;
	}
	
	public ClearingRules getState() {
		return state;
	}

	public boolean isEditable() {
		return true;
	}
	
	/**
	 * The field changes at once, but the follow-up runs later on the Swing event thread.
	 */
	public void setState(final ClearingRules state) {
		this.state = state;
		SwingUtilities.invokeLater(new ClearingStateTask(this));
	}

	/** The clearing rules in force, as getState gives them; for the default rules, those of the session's accounts. */
	public ClearingRules getRules() {
		return state == ClearingRules.DEFAULT_INSTANCE ? AppContext.getInstance().getClearingService().getSessionRules() : state;
	}

	public void setRules(final ClearingRules rules) {
		setState(rules);
	}

	/** The account the order clears through: the second key. */
	public String getAccount() {
		return secondKey;
	}

	/** The allocation profile the clearing state names: the second key. */
	public String getProfileName() {
		return secondKey;
	}

	/** Whether the clearing state allocates: its second key names an allocation group. */
	public boolean isAllocation() {
		return AccountList.isAllocationGroup(secondKey);
	}

	/** The ticket's own clearing: the first key, meant while the clearing combo is enabled. */
	public String getName() {
		return firstKey;
	}

	public boolean isEnabled() {
		return ticket.getClearingCombo().isEnabled();
	}

	/** The rules that were loaded become the state in force. */
	public void onClearingRules(final ClearingRules rules) {
		setState(rules);
	}

	static void setSecondKey(final ClearingController controller, final String key) {
		controller.secondKey = key;
	}

	static void setClearing(final ClearingController controller, final Clearing clearing) {
		controller.clearing = clearing;
	}

	public boolean isReadOnly() {
		return false;
	}

	public String getFirstKey() {
		return firstKey;
	}

	public String getSecondKey() {
		return secondKey;
	}
	
	public Clearing getClearing() {
		return clearing;
	}

	/**
	 * Does nothing when the clearing and both keys are unchanged.
	 */
	public void applyClearing(final Clearing inClearing,
			final String key1, final String key2,
			final String selectedGatewayName,
			final boolean isReady) {
		
		// The clearing is compared by identity and the keys by value; an early return also skips
		// the button refresh.
		if (clearing == inClearing && AdjustmentSettings.isEqual(firstKey, key1) && AdjustmentSettings.isEqual(secondKey, key2)) {
			return;
		}
		// The updating-account mark covers only the combo refreshes and is cleared before the
		// enable and selection steps below.
		ticket.setUpdatingAccount(true);
		this.clearing = inClearing;
		this.firstKey = key1;
		this.secondKey = key2;
		if  (ticket.getAccountCombo().usesClearing()) {
			ticket.getAccountCombo().update( inClearing, key1 , key2, selectedGatewayName, isReady);
		} else { 
			ticket.getAccountCombo().setSelectedItem( new ConfigRef( key2) );
		}

		ticket.getClearingCombo().update( inClearing, key1 , key2, selectedGatewayName, isReady);
		// Exchange is enabled only when the clearing allows it and the second key is not a T
		// account.
		ticket.getExchangeCombo().setEnabled( inClearing.allowsExchange() && !AccountList.isTAccount( key2) );
		ticket.setUpdatingAccount(false);
		{
			ticket.getClearingCombo().setEnabled(ClearingContext.canEditClearing(this));
		}
		{
			// This reads the enabled state set above. A disabled combo loses its selection; an
			// enabled one with no or empty selection falls back to the gateway name.
			final boolean enabledExchange = ticket.getExchangeCombo().isEnabled();
			if (!enabledExchange) {
				ticket.getExchangeCombo().setSelectedItem(null);
			} else if (ticket.getExchangeCombo().getSelectedItem() == null || AdjustmentSettings.isEmpty((String)ticket.getExchangeCombo().getSelectedItem())) {
				ticket.getExchangeCombo().setSelectedItem( selectedGatewayName);
			}
		}
		// Ready is set before the button refresh, so the refresh sees the new value.
		ready = isReady || inClearing.isAlwaysReady();
		ticket.invokeUpdateButtonStates();
	}
	
}
