/*
 * Holds assorted user settings: a portfolio-update string, account lists, string maps, lists of
 * confirmed algo currencies, cap types and cap exchanges, and an UpdatePricesSettings field marked
 * transient. When Settings.pro is 0, each collection getter creates an empty collection on first
 * use, so callers never get null. registerCallback installs a listener for the next LogonMessage.
 * That listener prunes the confirmed cap lists against the cap settings then current in
 * AppContext, and enables the matching message flag when a list ends up empty.
 */
package belvalio;

import jclient.AppContext;

import feature.messages.MessageFlags;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jfix.LogonMessage;

import jutils.Callback;
import jutils.MapOfStrings;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;

import trader.order.UpdatePricesSettings;

public class MiscSettings implements DontObfuscate {

	/**
	 * Starts as an empty string rather than null.
	 */
	private String m_portfolioUpdate = "";
	private ListOfLooseAccts m_looseAccount;
	private MapOfStrings m_ddeIdMap;
	private MapOfStrings m_exchangeAccountsMap;
	private MapOfStrings m_executionFrameSortKeyMap;
	private MapOfStrings m_hiddenMessageMap;
	private ListOfLooseAccts m_equityViewAccounts;
	private ListOfStrings m_confirmedAlgoCurrencies;

	private ListOfStrings m_confirmedMarketCapTypes;
	private ListOfStrings m_confirmedMandatoryCapExchanges;

	/**
	 * Marked transient and set by its initializer, so a new instance starts with default
	 * price-update settings.
	 */
	private transient UpdatePricesSettings m_updatePricesParameters = new UpdatePricesSettings();

	public String getPortfolioUpdate() {
		return m_portfolioUpdate;
	}

	public UpdatePricesSettings getUpdatePricesParameters() {
		return m_updatePricesParameters;
	}

	public void setPortfolioUpdate(String in_portfolioUpdate) {
		m_portfolioUpdate = in_portfolioUpdate;
	}

	public void setEquityViewAccounts(ListOfLooseAccts in_acc) {
		m_equityViewAccounts = in_acc;
	}

	public void setUpdatePricesParameters(UpdatePricesSettings in_updatePricesParameters) {
		m_updatePricesParameters = in_updatePricesParameters;
	}

	/**
	 * Registers a one-shot listener. On the first LogonMessage it drops confirmed cap types and cap
	 * exchanges that the current cap settings no longer contain, then unregisters itself.
	 */
	public void registerCallback() {
		// The listener handles exactly one LogonMessage and then unregisters itself, so each call
		// adds one pruning pass.
		AppContext.getInstance().addListener(new Callback<LogonMessage>() {
			@Override
			public void onEvent(LogonMessage e) {
				if (Settings.pro == 0) {
					// The peek accessors read the field without creating it, so a list that was
					// never set stays null and is skipped.
					if (peekConfirmedMarketCapTypes(MiscSettings.this) != null) {
						for (Iterator iter = peekConfirmedMarketCapTypes(MiscSettings.this).iterator(); iter.hasNext(); ) {
							String capType = (String)iter.next();

							// A confirmed cap type survives only while the cap settings still list
							// it.
							boolean containedType = AppContext.getInstance().getCapSettings().getCapTypes().contains(capType);

							if (!containedType) {
								iter.remove();
							}
						}
						// Once no confirmed cap types remain, MARKET_CAP_TYPES is enabled again.
						if (peekConfirmedMarketCapTypes(MiscSettings.this).isEmpty()) {
							MessageFlags.MARKET_CAP_TYPES.setEnabled(true);
						}
					}

					if (peekConfirmedMandatoryCapExchanges(MiscSettings.this) != null) {
						Map mandatoryCapExchangesTable = AppContext.getInstance().getCapSettings().getCapExchanges();

						for (Iterator iter = peekConfirmedMandatoryCapExchanges(MiscSettings.this).iterator(); iter.hasNext(); ) {
							String capExchange = (String)iter.next();

							// Entries take the form "key/value": the text before the first slash
							// is looked up in the cap exchange map, and the text after it must be
							// in the returned list. For example, "A/B" is kept only if the map's
							// list for "A" contains "B".
							int slashIndex = capExchange.indexOf('/');
							List capExchangeList = (List)mandatoryCapExchangesTable.get( capExchange.substring(0, slashIndex) );

							// An entry is dropped when its key is gone from the map or its value
							// is missing from the key's list.
							if (capExchangeList == null) {
								iter.remove();
							} else if (!capExchangeList.contains(capExchange.substring(slashIndex + 1))) {
								iter.remove();
							}
						}
						if (peekConfirmedMandatoryCapExchanges(MiscSettings.this).isEmpty()) {
							MessageFlags.MANDATORY_CAP_EXCHANGES.setEnabled(true);
						}
					}
				}
				// Removal happens whatever Settings.pro is, so the listener never sees a second
				// logon.
				AppContext.getInstance().removeListener(this);
			}
		});
	}

	/**
	 * When Settings.pro is 0, the map is created empty on first use; otherwise the field is
	 * returned as is and may be null. The getters below follow the same pattern.
	 */
	public MapOfStrings getDdeIdMap() {
		if (Settings.pro == 0) {
			if (m_ddeIdMap == null) {
				m_ddeIdMap = new MapOfStrings();
			}
			return m_ddeIdMap;
		}
		return m_ddeIdMap;
	}

	public ListOfLooseAccts getLooseAccount() {
		if (Settings.pro == 0) {
			if (m_looseAccount == null) {
				m_looseAccount = new ListOfLooseAccts();
			}
			return m_looseAccount;
		}
		return m_looseAccount;
	}

	public MapOfStrings getExchangeAccountsMap() {
		if (Settings.pro == 0) {
			if (m_exchangeAccountsMap == null) {
				m_exchangeAccountsMap = new MapOfStrings();
			}
			return m_exchangeAccountsMap;
		}
		return m_exchangeAccountsMap;
	}

	public MapOfStrings getExecutionFrameSortKeyMap() {
		if (Settings.pro == 0) {
			if (m_executionFrameSortKeyMap == null) {
				m_executionFrameSortKeyMap = new MapOfStrings();
			}
			return m_executionFrameSortKeyMap;
		}
		return m_executionFrameSortKeyMap;
	}

	public MapOfStrings getHiddenMessageMap() {
		if (Settings.pro == 0) {
			if (m_hiddenMessageMap == null) {
				m_hiddenMessageMap = new MapOfStrings();
			}
			return m_hiddenMessageMap;
		}
		return m_hiddenMessageMap;
	}

	public ListOfLooseAccts getEquityViewAccounts() {
		if (Settings.pro == 0) {
			if (m_equityViewAccounts == null) {
				m_equityViewAccounts = new ListOfLooseAccts();
			}
			return m_equityViewAccounts;
		}
		return m_equityViewAccounts;
	}

	public ListOfStrings getConfirmedAlgoCurrencies() {
		if (Settings.pro == 0) {
			if (m_confirmedAlgoCurrencies == null) {
				m_confirmedAlgoCurrencies = new ListOfStrings();
			}
			return m_confirmedAlgoCurrencies;
		}
		return m_confirmedAlgoCurrencies;
	}

	public ListOfStrings getConfirmedMarketCapTypes() {
		if (Settings.pro == 0) {
			if (m_confirmedMarketCapTypes == null) {
				m_confirmedMarketCapTypes = new ListOfStrings();
			}
			return m_confirmedMarketCapTypes;
		}
		return m_confirmedMarketCapTypes;
	}

	public ListOfStrings getConfirmedMandatoryCapExchanges() {
		if (Settings.pro == 0) {
			if (m_confirmedMandatoryCapExchanges == null) {
				m_confirmedMandatoryCapExchanges = new ListOfStrings();
			}
			return m_confirmedMandatoryCapExchanges;
		}
		return m_confirmedMandatoryCapExchanges;
	}

	/**
	 * Reads the field without the lazy creation of the public getter; the logon listener uses it.
	 */
	static ListOfStrings peekConfirmedMarketCapTypes(MiscSettings miscSettings) {
		return miscSettings.m_confirmedMarketCapTypes;
	}

	static ListOfStrings peekConfirmedMandatoryCapExchanges(MiscSettings miscSettings) {
		return miscSettings.m_confirmedMandatoryCapExchanges;
	}
}
