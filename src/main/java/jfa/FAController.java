/*
 * Manages the advisor account configuration of the trading client. init requests groups, profiles
 * and aliases from the server, handleMessage parses the XML replies into the live
 * FAController$FAData, and the save methods send the lists back. Settings editors work on a
 * snapshot from snapshotData or getDataCopy, and commitChanges either copies the changed parts
 * back, saves them and fires listeners, or drops the snapshot. Order code uses applyAccount,
 * applyProfileXml, applyAllocation and applyPctChange to turn a chosen group, profile or account
 * into allocation params, profiles and quantities, while the combo methods fill account selectors.
 * The shared static suppressed flag cuts many loops short and skips several steps.
 */
package jfa;

import feature.configure.ConfigRef;

import norrivio.attribs.Clearing;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import jclient.OrderCreator;
import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jfa.alias.AccountAlias;
import jfa.alias.AliasesSection;
import jfa.alias.ListOfAccountAliases;
import jfa.allocations.AllocationParams;
import jfa.allocations.AllocationsSection;
import jfa.groups.Group;
import jfa.groups.GroupsSection;
import jfa.groups.ListOfAccts;
import jfa.groups.ListOfGroups;
import jfa.profiles.Allocation;
import jfa.profiles.AllocationProfile;
import jfa.profiles.ListOfAllocationProfiles;
import jfa.profiles.ListOfAllocations;
import jfa.profiles.ProfilesSection;
import jfa.profiles.clearing.ClearingDefaultsList;

import jfix.FixOrderState;
import jfix.AccountConfig;
import jfix.AdvisorConfigMessage;
import jfix.InstrumentType;
import jfix.AccountList;

import jmarketrules.MarketRules;

import veldaren.ComboEditor;

import jutils.Counter;
import jutils.AdjustmentSettings;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

import trader.configuration.data.AbstractConfiguration;

public class FAController extends AbstractConfiguration {

	/**
	 * Set at the end of init; after that, further init calls return at once unless suppressed is
	 * set.
	 */
	private boolean m_inited = false;
	/**
	 * The live data; the server replies are loaded here and listeners are attached here.
	 */
	private final FAController$FAData m_data = new FAController$FAData();
	/**
	 * Editable snapshot of m_data, null outside an edit session; created by snapshotData or lazily
	 * by getDataCopy, and cleared by commitChanges(false).
	 */
	private FAController$FAData m_dataCopy;
	/**
	 * Static, so it is shared by every controller and read by FAController$FAData and
	 * AliasRefreshTask; applyAccount flips it whenever AdjustmentSettings.flipFlag is set.
	 */
	public static boolean suppressed;

	public FAController$FAData getData() {
		return m_data;
	}
	
	public FAController$FAData getDataCopy() {
	    // Creates the snapshot on first use; while suppressed is set and no snapshot exists, null
	    // is returned.
	    if (m_dataCopy == null && !suppressed)
	        snapshotData();
		return m_dataCopy;
	}
	
	public RandomAccessMap getGroups() {
		return m_data.getGroups();
	}

	public RandomAccessMap getProfiles() {
		return m_data.getProfiles();
	}
	
	public RandomAccessMap getAliases() {
		return m_data.getAliases();
	}
	
	/**
	 * Reads the params from the client settings, not from m_data; init stores those same settings
	 * params in m_data.
	 */
	public AllocationParams getAllocationParams() {
		return getTradingClient().getSettings().getAllocationParams();
	}

	public ClearingDefaultsList getClearingDefaults() {
		return getTradingClient().getSettings().getDefaultClearingMap();
	}
	
	private RandomAccessMap getInlineProfiles() {
		return m_data.getInlineProfiles();
	}

	/**
	 * Depends only on the global AccountConfig state, not on any data held here.
	 */
	public boolean isEnabled() {
		return AccountConfig.isInitialized();
	}
	
	public void setClearingDefaults(ClearingDefaultsList s) {
		getTradingClient().getSettings().setDefaultClearingMap(s);
	}
	
	public FAController(AppContext ctx) {
		setTradingClient(ctx);
	}
	
	/**
	 * Initializes FA, requests FA xml data.
	 */
	public void init() {
		// Groups are requested only when suppressed is clear, and their map is not emptied.
		// Profiles and aliases are reset to empty lists before their requests, so the replies in
		// loadProfiles and loadAliases replace a known empty state.
		if (m_inited && !suppressed)
			return;
		if (!suppressed)
		    getTradingClient().connection.send(AdvisorConfigMessage.requestGroups());
		ListOfAllocationProfiles l = new ListOfAllocationProfiles();
		getProfiles().setAll(l);
		getTradingClient().connection.send(AdvisorConfigMessage.requestProfiles());
		ListOfAccountAliases a = new ListOfAccountAliases();
		getAliases().setAll(a);
		// Seeds one alias per known account, using the account name as the alias, so lookups and
		// combos work before the aliases reply arrives.
		syncAliases();
		getTradingClient().connection.send(AdvisorConfigMessage.requestAliases());
		m_data.setAllocationParams(getTradingClient().getSettings().getAllocationParams());
		m_inited = true;
	}

	/**
	 * Adds a default alias for every known account and drops aliases
	 * of accounts that no longer exist.
	 */
	private void syncAliases() {
		// The first pass adds a default alias for each account that lacks one. The second pass
		// walks backwards so a removal does not shift entries not yet visited: with [A, B, C] and
		// B gone, C is kept at index 2, B is removed at index 1, then A is checked at index 0.
		final List names = getTradingClient().getAccountList().getAccountNames();
		for (int n = 0; n < names.size(); ++n) {
			final String account = (String) names.get(n);
			if (getAliases().lacks(account)) {
				AccountAlias aa = new AccountAlias(account, account);
				getAliases().add(aa);
			}
			if (suppressed)
			    break;
		}
		RandomAccessMap l = getAliases();
		Vector aa = l.getList();
		for (int n = aa.size() - 1; n >= 0; --n) {
			AccountAlias a = (AccountAlias) aa.get(n);
			if (!getTradingClient().getAccountList().getAccountNames().contains(a.getAccount()))
				aa.remove(n);
			if (suppressed)
			    break;
		}
	}

	public void handleMessage(AdvisorConfigMessage f) {
		// Types 4, 8 and 9 carry groups, profiles and aliases XML respectively; any other type is
		// only logged.
		switch (f.getType()) {
		case 4:
			loadGroups(f.getXml());
			break;
		case 8:
			loadProfiles(f.getXml());
            break;
		case 9:
			loadAliases(f.getXml());
			break;
		default:
			AdjustmentSettings.logError("Unknown xml message type in the FA xml message processing");
		}
	}

	/**
	 * The XML is parsed into a fresh list before setAll, so a parse error leaves the current
	 * groups untouched and fires no event.
	 */
	public void loadGroups(final String xml) {
		try {
			ListOfGroups l = new ListOfGroups();
			XmlParser.parse(l, xml);
			getGroups().setAll(l);
			m_data.fireGroupsChanged();
		} catch (Exception t) {
			AdjustmentSettings.reportError("Error parsing groups", t);
		}
	}

	public void loadProfiles(final String xml) {
		try {
			ListOfAllocationProfiles l = new ListOfAllocationProfiles();
			XmlParser.parse(l, xml);
			// The parsed profiles are initialized before they are published, and the clearing
			// defaults are updated only after the profile listeners have run.
			l.initialize();
			getProfiles().setAll(l);
			m_data.fireProfilesChanged();
			if (getClearingDefaults() != null)
				getClearingDefaults().update(m_data);
		} catch (Exception t) {
			// The raw XML is included in the report to show what failed to parse.
			AdjustmentSettings.reportError("Error parsing allocation profiles [" + xml + "]", t);
		}
	}

	public void loadAliases(final String xml) {
		try {
			ListOfAccountAliases l = new ListOfAccountAliases();
			XmlParser.parse(l, xml);
			getAliases().setAll(l);
			// syncAliases runs before the listeners fire, so they already see default aliases for
			// the missing accounts and no aliases for unknown ones. scheduleRefresh then defers
			// the save check to AliasRefreshTask on the event thread.
			syncAliases();
			m_data.fireAliasesChanged();
			scheduleRefresh();
		} catch (Exception t) {
			AdjustmentSettings.reportError("Error parsing aliases", t);
		}
	}

	public void saveGroups() {
		// The cast requires getList to return a ListOfGroups, otherwise it throws
		// ClassCastException; saveProfiles and saveAliases rely on their own list types in the
		// same way.
		final String xml = XmlGenerator.getXml((ListOfGroups) getGroups().getList());
		getTradingClient().connection.send(AdvisorConfigMessage.replaceGroups(xml));
	}

	public void saveProfiles() {
		final String xml = XmlGenerator.getXml((ListOfAllocationProfiles) getProfiles().getList());
		getTradingClient().connection.send(AdvisorConfigMessage.replaceProfiles(xml));
	}

	public void saveAliases() {
		final String xml = XmlGenerator.getXml((ListOfAccountAliases) getAliases().getList());
		getTradingClient().connection.send(AdvisorConfigMessage.replaceAliases(xml));
	}

	/**
	 * Does not clear the combo; callers such as fillAccountComboWith do that. With allowAll the
	 * items come in this order: "All", the group keys, the profile keys, then the sorted accounts,
	 * and the accounts are skipped while suppressed is set.
	 */
	public void fillAccountCombo(JComboBox combo, boolean allowAll) {
		if (!allowAll) {
			fillSortedAccounts(combo);
			return;
		}
		combo.addItem("All");
	    for (int i = 0; i < getGroups().size(); i++) {
			combo.addItem(getGroups().keyAt(i));
			if (suppressed) break;
	    }
	    for (int i = 0; i < getProfiles().size(); i++) {
			combo.addItem(getProfiles().keyAt(i));
			if (suppressed) break;
	    }
	    if (!suppressed) {
	        fillSortedAccounts(combo);
	    }
	}

	private void fillSortedAccounts(JComboBox combo) {
		final List accounts = getTradingClient().getAccountList().getDisplayAccounts();
		// Sorts the list returned by getDisplayAccounts in place, using natural ordering, so its
		// elements must be Comparable.
		Collections.sort(accounts);
        for (int i = 0; i < accounts.size(); i++) {
        	combo.addItem(accounts.get(i));
        	if (suppressed) break;
        }
	}

	public void setAllocation(String string, Order order) {
		applyAccount(string, order.getAllocationParams());
	}

	/**
	 * The old params are copied before reset so mode, active and option can be carried over at the
	 * end. The target is chosen in priority order: a group or "All", then a known profile, then an
	 * inline profile, then an alias lookup in advisor mode when not enabled, and otherwise the
	 * system account name. Choosing the group already set keeps its method, another group takes
	 * its default method, and "All" uses AvailableEquity.
	 */
	public void applyAccount(String string, AllocationParams p) {
		final AllocationParams params = p.copy();
		p.reset();
		final boolean isAcctGroup = !getGroups().lacks(string) || "All".equalsIgnoreCase(string);
		if (isAcctGroup) {
			String pcalc;
			if (AdjustmentSettings.sameText(params.getGroup(), string))
				pcalc = params.getMethod();
			else
				pcalc = "All".equalsIgnoreCase(string) ? "AvailableEquity" :
				    ((Group) getGroups().get(string)).getDefaultMethod();
			p.setGroup(string);
			p.setMethod(pcalc);
		} else if (!getProfiles().lacks(string)) {
		    p.setProfile(string);
		} else if (getInlineProfiles().contains(string)) {
            p.setProfile(string);
            // Clearing active on the copy makes the setActive call below write false, so an inline
            // profile always ends up inactive.
            params.setActive(false);
        } else if (getTradingClient().isAdvisorMode() && !isEnabled()) {
			String account = m_data.resolveAlias(string);
            p.setAccount(account);
        } else {
		    // With no account list the account is set to null.
		    final String account = 
		    		getTradingClient().getAccountList() == null ? null :
		    			getTradingClient().getAccountList().systemName(string);
		    p.setAccount(account);
		}
		p.setMode(params.getMode());
		p.setActive(params.isActive());
		p.setOption(params.getOption());
		// With flipFlag set, every call toggles the shared suppressed flag, which changes how all
		// later loops here behave.
		if (AdjustmentSettings.flipFlag)
		    suppressed = !suppressed;
	}
	
	/**
	 * A null vector adds nothing. The entries become ConfigRef objects sorted by their natural
	 * ordering before they are added.
	 */
	private static void fillSortedCombo(JComboBox combo, Vector accountPairs) {
	    if (accountPairs == null) 
	        return;
	    ConfigRef[] array = ConfigRef.fromVector(accountPairs);
	    Arrays.sort(array);
	    for (int i = 0; i < array.length; i++) {
	    	combo.addItem(array[i]);
	    	if (suppressed) break;
	    }
	}

	/**
	 * Gets the account name equivalent of an alias, if this alias
	 * is defined.
	 *
	 * @param name an aliased account name.
	 * @return an account name.
	 */
	public String resolveAlias(String name) {
	    // In advisor mode without AccountConfig, the name is looked up as a key in the local alias
	    // map. Otherwise AccountList.accountForAlias is used, or the name is returned unchanged
	    // when there is no account list.
	    String account;
	    if (getTradingClient().isAdvisorMode() && !isEnabled()) {
	    	account = FAController$FAData.resolveAliasFor(m_data, name);
	    } else {		
			final AccountList accounts = getTradingClient().getAccountList();
			account = accounts == null ? name : accounts.accountForAlias(name);
	    }
	    return account;
	}
	
	/**
	 * Resolves the name of an account as seen by the system.
	 * @param account an account name
	 * @return an account name, which is the system entity name
	 */
	public String resolveName(String account) {
	    // Unlike resolveAlias, the advisor branch matches alias texts to find the account, and
	    // with no account list the result is null rather than the input.
	    String name;
	    if (getTradingClient().isAdvisorMode() && !isEnabled()) {
	    	name = m_data.resolveAlias(account);
	    } else {
			final AccountList accounts = getTradingClient().getAccountList();
			name = accounts == null ? null : accounts.systemName(account);
	    }
	    return name;
	}

	/**
	 * Loads account sections. The groups section is left out in simple mode.
	 */
	@Override
	public void loadSections() {
		if (!getTradingClient().isSimpleMode())
		    addSection(new GroupsSection(this));
		addSection(new ProfilesSection(this));
		addSection(new AliasesSection(this));
		addSection(new AllocationsSection(this));
	}

	public void snapshotData() {
		// Replaces any existing snapshot, so edits still held in the old snapshot are discarded.
		m_dataCopy = m_data.copy();
	}
	
	public void snapshotIfChanged() {
	    // isModified compares only allocation params, and when they differ the snapshot is rebuilt
	    // from the live data.
	    if (isModified())
	        snapshotData();
	}
	
	/**
	 * With changed set, each part that differs from the snapshot is copied back, sent to the
	 * server and fired; allocation params are copied in place with copyFrom and are neither saved
	 * nor fired, and the snapshot stays. Without changed, the snapshot's own listeners are fired
	 * and the snapshot is dropped.
	 */
	public void commitChanges(boolean changed) {
	    if (changed && m_dataCopy != null) {
	        if (!m_data.getGroups().equals(m_dataCopy.getGroups())) {
	            // Copying again keeps the live map and the snapshot from sharing one instance, so
	            // later snapshot edits do not leak into live data.
	            m_data.setGroups(m_dataCopy.getGroups().copy());
	            saveGroups();
	            m_data.fireGroupsChanged();
	        }
	        if (!m_data.getProfiles().equals(m_dataCopy.getProfiles())) {
	            m_data.setProfiles(m_dataCopy.getProfiles().copy());
	            saveProfiles();
	            m_data.fireProfilesChanged();
	        }
	        if (!m_data.getAliases().equals(m_dataCopy.getAliases())) {
	            m_data.setAliases(m_dataCopy.getAliases().copy());
	            saveAliases();
	            m_data.fireAliasesChanged();
	        }
	        if (!m_data.getAllocationParams().equals(m_dataCopy.getAllocationParams()))
	            m_data.getAllocationParams().copyFrom(m_dataCopy.getAllocationParams());
	    }
	    if (!changed) {
	        if (m_dataCopy != null)
	            m_dataCopy.fireAllChanged();
	    	m_dataCopy = null;
	    }
	}

	/**
	 * Priority is group, then profile, then the single account, so params holding both a group and
	 * a profile resolve to the group.
	 */
	public ListOfAccts getAccountsFor(AllocationParams params) {
		if (AdjustmentSettings.isNotEmpty(params.getGroup()))
			return getParamAccounts(params);
		if (AdjustmentSettings.isNotEmpty(params.getProfile()))
			return getProfileAccountsFor(params);
		return singleAccount(params);
	}
	
	public ListOfAccts getParamAccounts(AllocationParams params) {
		return getGroupAccounts(params.getGroup());
	}
	
	public ListOfAccts getGroupAccounts(String groupName) {
		ListOfAccts list = null;
		Group l;
		// "All" in any case yields a new list of every account name; an unknown group yields null.
		if ("All".equalsIgnoreCase(groupName)) {
			list = new ListOfAccts();
			list.addAll(getTradingClient().getAccountList().getAccountNames());
		} else if ((l = (Group) getGroups().get(groupName)) != null)
			list = l.getMembers();
		return list;
	}
	
	private ListOfAccts getProfileAccountsFor(AllocationParams params) {
		return getProfileAccounts(params.getProfile());
	}

	public ListOfAccts getAccountsForName(String name) {
	    // Lookup order is "All", known profile, inline profile, then group, so a name used by both
	    // a profile and a group resolves to the profile's accounts; an empty name or no match
	    // gives null.
	    if (AdjustmentSettings.isEmpty(name))
	        return null;
	    if ("All".equalsIgnoreCase(name))
	        return getTradingClient().getAccountList().getAllAccounts();
		ListOfAccts l = getProfileAccounts(name);
		if (l == null)
			l = getInlineProfileAccounts(name);
		if (l == null) {
			Group g = (Group) getGroups().get(name);
			l = g == null ? null : g.getMembers();
		}
		return l;
	}
	
	public ListOfAccts getAccounts(String name) {
		return getAccountsForName(name);
	}

	public ListOfAccts getProfileAccounts(String name) {
		if (AdjustmentSettings.isEmpty(name))
			return null;
		AllocationProfile p = (AllocationProfile) getProfiles().get(name);
		return p == null ? null : p.getAccounts();
	}
	
	/**
	 * A model account is one of the inline profiles: a profile that came with an order and is
	 * not among the known profiles.
	 */
	public boolean isModelAccount(String name) {
		return AdjustmentSettings.isNotEmpty(name) && getInlineProfiles().contains(name);
	}

	public ListOfAccts getInlineProfileAccounts(String name) {
		if (AdjustmentSettings.isEmpty(name))
			return null;
		AllocationProfile p = (AllocationProfile) getInlineProfiles().get(name);
		return p == null ? null : p.getAccounts();
	}

	/**
	 * Builds a single-account party list.
	 *
	 * @param params Allocation params.
	 * @return accounts list.
	 */
	private static ListOfAccts singleAccount(AllocationParams params) {
		ListOfAccts l = new ListOfAccts();
		l.add(params.getAccount());
		return l;
	}

	public void fillAccountComboSelected(JComboBox combo, Object selection) {
		fillAccountComboWith(combo, selection, true);
	}

	/**
	 * Populates an order form account combo.
	 * @param combo the combo box
	 * @param selection selection
	 * @param allowAll true, if group "All" is allowed
	 */
	public void fillAccountComboWith(JComboBox combo, Object selection, boolean allowAll) {
		// The combo is cleared first. An exact item equal to the selection is selected if present;
		// otherwise a String selection is resolved through resolveName and selected as
		// ConfigRef.forName of the result. The combo is editable when either account permission is
		// granted.
		combo.removeAllItems();
		if (getTradingClient().isAdvisorMode()) {
			fillAccountCombo(combo, allowAll);
		} else {
			AccountList list = getTradingClient().getAccountList();
			if (list == null)
				combo.addItem(getTradingClient().getAccountName());
			else {
		        fillSortedAccounts(combo);
			}
		}
		boolean contains = ComboEditor.containsItem(combo, selection);
		if (contains)
		    combo.setSelectedItem(selection);
		else if (selection instanceof String) {
		    final String name = resolveName((String) selection);
		    if (name != null)
		        combo.setSelectedItem(ConfigRef.forName(name));
		}
		combo.setEditable(getTradingClient().canEditAccount() || getTradingClient().canTypeAccount());
	}

	/**
	 * The trade value is appended when it is not among the trade accounts, so the final
	 * setSelectedItem always finds an item.
	 */
	public void fillTradeCombo(JComboBox combo, Object trade) {
		combo.removeAllItems();
		final Vector accounts = getTradingClient().getTradeAccounts();
		boolean hasTrade = false;
		for (int i = 0; i < accounts.size(); i++) {
			Object a = accounts.get(i);
			if (AdjustmentSettings.areEqual(a, trade))
				hasTrade = true;
			combo.addItem(a);
			if (suppressed)
			    break;
		}
		if (!hasTrade)
			combo.addItem(trade);
		combo.setEditable(true);
		combo.setSelectedItem(trade);
	}

	/**
	 * Parses an allocation profile from XML and applies it to the order, together with
	 * the clearing of its allocations.
	 * In case several clearing firms are used in the profile, the one which is repeated
	 * most often is assigned to the order.
	 * In case clearing firms are repeated the same amount of times, the first one found is taken.
	 * A profile that is not among the known profiles is kept as an inline profile.
	 */
	public void applyProfileXml(Order order, String clearingFirmXml, String profileXml) {
		if (AdjustmentSettings.isEmpty(profileXml)) 
			return;
		AllocationProfile profile = new AllocationProfile();
		try {
			XmlParser.parse(profile, profileXml);
		} catch (Exception t) {
			AdjustmentSettings.reportException(t);
			return;
		}
		// A profile without a name is attached to the order as is, with no clearing and no inline
		// registration.
		if (AdjustmentSettings.isEmpty(profile.getName())) {
			order.setAllocationProfile(profile);
			return;
		}
		
		//setting clearing fields on order
		Map clCount = new HashMap();//map of clearings to counters
		boolean allocateToGAccount = false;
		// Counts allocations per clearing: with clearings X, X and Y, X gets 2 and Y gets 1, so X
		// is chosen below.
		for (Iterator it = profile.getAllocations().iterator(); it.hasNext();){
			Allocation alloc = (Allocation) it.next();
			alloc.setOrder(order);
			alloc.initClearing();//setting clearing account on allocation
			Counter counter = (Counter) clCount.get(alloc.getClearing());
			if (counter == null)
				clCount.put(alloc.getClearing(), (counter = new Counter()));
			counter.increment();
			// one allocation that needs G clearing is enough
			allocateToGAccount |= alloc.needsGClearing();
		}
		// The clearing firm is replaced by the G clearing account unless it already is one.
		if (allocateToGAccount && !AccountList.isGAccount(clearingFirmXml)){
			//there is an allocation, which needs to be allocated with G-Clearing account		
			clearingFirmXml = getTradingClient().getAccountList().getGClearingAccount();
		}
		Clearing whichOne = null;
		if (clCount.size() > 0){
			//taking the account with most hits
			int hits = 0;			
			// The strict comparison keeps the earlier of two clearings with equal counts.
			for (Iterator it = clCount.keySet().iterator(); it.hasNext();){
				Clearing cur = (Clearing) it.next();
				Counter counter = (Counter) clCount.get(cur);
				if (counter.getCount() > hits){
					whichOne = cur;
					hits = counter.getCount();
				}
			}
		}
		// Registering the profile as inline is what lets applyAccount and isModelAccount recognise
		// its name later.
		if (!getProfiles().contains(profile.getName()))
			m_data.getInlineProfiles().add(profile);
		// whichOne stays null when the profile has no allocations, or when the most frequent
		// clearing is itself null.
		if (whichOne == null){//Profile has no clearing entries at all
			AllocationParams ap = new AllocationParams();
			ap.setProfile(profile.getName());
			order.setAllocationParams(ap);
		} else {//now using 'whichOne'
			order.setClearing(whichOne, profile.getName(), clearingFirmXml, null, false);
		}
		order.setAllocationProfile(profile);
		order.applyClearing();
	}

	public String getTitle() {
		return "Advisor";
	}

    public static boolean hasAllocation(Order order) {
        // Only orders in FixOrderState.A count as having an allocation.
        if (order.getState() != FixOrderState.A)
            return false;
        AllocationParams params = order.getAllocationParams();
        if (params == null)
            return false;
        return params.hasAllocation();
    }

    public static boolean hasOrderAllocation(OrderCreator c) {
        if (c == null)
            return false;
        AllocationParams params = c.getAllocationParams();
        if (params == null)
            return false;
        return params.hasAllocation();
    }

	public static void applyAllocation(Order order) {
		if (!hasAllocation(order))
		    return;
		// For per-account instruments a profile is built from the group and percentage, and the
		// quantity becomes the sum of its amounts; the other instruments take the quantity from
		// calculateAllocation.
		if (order.getInstrument().allocatesPerAccount()) {
		    order.setAllocationProfile(buildProfile(order));
	        // The int cast truncates the sum, so allocations totalling 12.7 give a quantity of 12.
	        order.setQuantity((int) sumAllocations(order.getAllocationProfile().getAllocations()));
	        return;
		}
		order.setQuantity(getAllocationQuantity(order));
	}

    public static int getAllocationQuantity(Order order) {
        return calculateAllocation(order.getAllocationParams(), order.getSide(), order.getQuantity());
    }

    public static double sumAllocations(ListOfAllocations allocations) {
        double quantity = 0;
        for (Allocation a : (Iterable<Allocation>) allocations)
            quantity += a.getAmount();
        return quantity;
    }
    
    public static AllocationProfile buildProfile(Order order) {
    	return buildAllocationProfile(order.getInstrument(), order.getAllocationParams(), order.getSide());
	}
    
	public static AllocationProfile buildAllocationProfile(Instrument2 inst, AllocationParams params, char side) {
	    ListOfAllocations allocations = ListOfAllocations.create(inst, 
	            params.getGroup(), side, params.getPercentage());
		// Built with an empty name, so applyProfileXml would treat such a profile as unnamed.
		return new AllocationProfile("", allocations, 1);
	}

	/**
	 * Gets the number of shares to allocate to the allocation group.
	 * 
	 * @param params allocation params
	 * @param side a trade side
	 * @param quantity order quantity
	 * @return allocated number
	*/
	public static int calculateAllocation(AllocationParams params, char side, int quantity) {
		// The group name must be non-null. "All" in any case passes a null group to allocate, and
		// any other unknown name is logged and gives 0.
		final String groupName = params.getGroup();
		final boolean allAccounts = groupName.equalsIgnoreCase("All");
		final Group group = allAccounts ? null : AppContext.getInstance().getFAController().getData().getGroup(groupName);
        if (!allAccounts && group == null) {
        	AdjustmentSettings.logError("Error: invalid group name " + groupName);
            return 0;
        }

        // Only side '1' counts as a buy; any other character counts as a sell. The percentage must
        // parse as a double: "-25" gives -0.25, which matches a sell.
        final boolean sell = (side != '1');
        double parts = Double.parseDouble(params.getPercentage()) / 100;
        final double total = parts;
        // a negative percentage matches a sell, a positive one any other side
        final boolean matchesSide = sell ? total < 0 : total > 0;
        final int allocation = AppContext.getInstance().getAccountManager().allocate(group,
				quantity, matchesSide, total);
		return allocation;
	}

	public boolean isModified() {
	    // Reading the snapshot through getDataCopy creates it if missing, and a fresh snapshot
	    // equals the live data, so the first call returns false.
	    final FAController$FAData copy = getDataCopy();
	    return copy != null && !m_data.getAllocationParams().equals(copy.getAllocationParams());
	}

    public boolean hasEnabledAlias(final String name) {
        // Checks "All" (exact case) and the group keys only; aliases are not consulted.
        if ("All".equals(name))
            return true;
        if (getGroups() == null)
            return false;
        if (!getGroups().contains(name))
            return false;
        return true;
    }
    
    public boolean isProfileName(final String name) {
        // Returns true for "All" (exact case) or for a key in the profiles map.
        if ("All".equals(name))
            return true;
        if (getGroups() == null)
            return false;
        if (!getProfiles().contains(name))
            return false;
        return true;
    }
    
    /**
     * Adds a new profile or updates the existing one in place; nothing is saved or fired here.
     */
    public void setProfileAllocations(String profileName, ListOfAllocations allocations, final int type) {
        AllocationProfile profile = (AllocationProfile) getProfiles().get(profileName);
        if (profile == null) {
            profile = new AllocationProfile(profileName, allocations, type);
            getProfiles().add(profile);
            return;
        }
        profile.update(profileName, allocations, type);
    }

    private void scheduleRefresh() {
        // invokeLater runs the check on the Swing event thread after the current event has been
        // handled.
        SwingUtilities.invokeLater(new AliasRefreshTask(this));
    }

    private boolean hasEnabledAliasFlag() {
        // Returns true as soon as one alias is enabled; an empty or null map gives false.
        boolean enabled = false;
        RandomAccessMap aliases = getAliases();
        if (aliases != null) {
            for (int i = 0; i < aliases.size(); i++) {
                AccountAlias a = (AccountAlias) aliases.valueAt(i);
                if (a.isEnabled()) {
                    enabled = true;
                    break;
                }
                if (suppressed)
                    break;
            }
        }
        return enabled;
    }

    private void refreshAliasFlags() {
        // Every alias is checked, and the whole alias list is saved and fired at most once when at
        // least one alias reports a change.
        boolean save = false;
        RandomAccessMap aliases = getAliases();
        if (aliases != null) {
            for (int i = 0; i < aliases.size(); i++) {
                AccountAlias a = (AccountAlias) aliases.valueAt(i);
                if (a.isChanged() && !save)
                    save = true;
            }
        }
        if (save) {
            saveAliases();
            m_data.fireAliasesChanged();
        }
    }

    public static double getTradeValue(Order order) {
        // Non-fractional orders report their size. Fractional orders report the cash amount for
        // their side, adjusted by that side's market rules when present.
        if (!order.getInstrumentType().equals(InstrumentType.FRACTIONAL))
            return order.getSize();

        MarketRules rules;
        double actual;
        if (order.isSell()) {
            rules = order.getSellRules();
            actual = order.getCashAmount().getSellAmount();
        } else {
            rules = order.getBuyRules();
            actual = order.getCashAmount().getBuyAmount();
        }
        if (rules == null)
            return actual;
        return rules.adjust(actual);
    }
    
    public static void setTradeValue(Order order, final double value) {
        // Non-fractional values are floored, so 12.9 becomes a quantity of 12. Fractional orders
        // store the rule-adjusted cash amount and set the quantity to 1 for a sell or -1 for a
        // buy.
        if (!order.getInstrumentType().equals(InstrumentType.FRACTIONAL)) {
            order.setQuantity((int)Math.floor(value));
            return;
        }
        
        MarketRules rules;
        if (order.isSell()) {
            rules = order.getSellRules();
        } else {
            rules = order.getBuyRules();
        }
        
        double actual = rules != null ? rules.adjust(value) : value;
        order.getCashAmount().setAmount(actual);
        order.setQuantity(order.isSell() ? 1 : -1);
    }
    
    public void applyPctChange(Order order) {
        // Runs only for params with method "PctChange", no profile name and no profile already
        // attached to the order.
        final AllocationParams params = order.getAllocationParams();
        if (params == null)
            return;
        if (order.getAllocationProfile() != null)
            return;
        if (!"PctChange".equals(params.getMethod()))
            return;
        if (!AdjustmentSettings.isEmpty(params.getProfile()))
            return;
        // The percentage must be an integer string, or parseInt throws NumberFormatException.
        int pct = Integer.parseInt(params.getPercentage());
        final ListOfAllocations aa = new ListOfAllocations();
        double totalQty = 0;
        MarketRules rules = null;
        if (order.getInstrumentType().equals(InstrumentType.FRACTIONAL)) {
            if (order.isSell()) {
                rules = order.getSellRules();
            } else {
                rules = order.getBuyRules();
            }
        }
        for (Iterator itr = getGroupAccounts(params.getGroup()).iterator(); itr.hasNext();) {
            String account = (String) itr.next();
            double yesterdaysYield = AppContext.getInstance().getAccountManager().findAccount(account).getValue(order.getInstrument());
            // Double.MAX_VALUE marks an account without a value
            if (yesterdaysYield == Double.MAX_VALUE)
                continue;
            // The account's value for the instrument times pct over 100: 200 at 10 percent gives
            // 20. A sell order keeps positive results and a buy order keeps negative ones;
            // non-fractional results are rounded, then the absolute value is rule-adjusted.
            double accountValue = yesterdaysYield * pct / 100;
            boolean sell = order.isSell();
            if (sell) {
                sell = accountValue > 0;
            } else {
                sell = accountValue < 0;
            }
            if (!order.getInstrumentType().equals(InstrumentType.FRACTIONAL))
                accountValue = Math.round(accountValue);
            double value = Math.abs(accountValue);
            if (rules != null)
                value = rules.adjust(value);
            if (!sell)
                continue;
            // On a buy, -5 becomes 5 and is allocated; a result that adjusts to 0 is dropped.
            if (value > 0) {
                aa.add(new Allocation(account, value));
                totalQty += value;
            }
        }
        // A profile is attached only when something was allocated, but setTradeValue always runs,
        // so a total of 0 still resets the order's size or cash amount.
        if (totalQty > 0) {
            final AllocationProfile profile = new AllocationProfile(
                    null,
                    aa, 
                    3);
            order.setAllocationProfile(profile);
        }
        setTradeValue(order, totalQty);
    }

    /**
     * Static bridges that let AliasRefreshTask and FAController$FAData reach private members.
     */
    static void fillCombo(JComboBox combo, Vector accountPairs) {
        fillSortedCombo(combo, accountPairs);
    }

    static boolean isAliasEnabled(FAController controller) {
        return controller.hasEnabledAliasFlag();
    }

    static void refreshAliases(FAController controller) {
        controller.refreshAliasFlags();
    }
}
