/*
 * Holds the advisor data (groups, profiles, aliases, inline profiles and allocation parameters),
 * each map in its own RandomAccessMap, and notifies listeners registered under the keys "groups",
 * "profiles" and "aliases" through one ListenerRegistry. FAController owns one live instance and
 * uses copy() for an editable snapshot. The setters swap whole maps without notifying anyone, so
 * callers fire the matching change event afterwards. The combo helpers refill a Swing combo with
 * an empty item followed by filtered names, then restore the earlier selection if it is still
 * present. Several loops stop early while FAController.suppressed is set.
 */
package jfa;

import feature.clearing.ClearingUtils;

import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import jfa.alias.AccountAlias;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import jfix.AccountList;

import jutils.AdjustmentSettings;
import jutils.NameFilter;
import jutils.ValueMatcher;

import trader.account.ValueListener;
import trader.common.data.ListenerRegistry;
import trader.order.entry.EntryFlags;

public class FAController$FAData {
    private static final String GROUPS = "groups";
    private static final String PROFILES = "profiles";
    private static final String ALIASES = "aliases";
    /**
     * One registry serves all three keys; fireAllChanged notifies the listeners of every key in
     * one call.
     */
    private final ListenerRegistry m_listeners = new ListenerRegistry();
    private RandomAccessMap m_groupsList = new RandomAccessMap();
    private RandomAccessMap m_profilesList = new RandomAccessMap();
    private RandomAccessMap m_aliasesList = new RandomAccessMap();
    /**
     * Filled by FAController.applyProfileXml with profiles parsed from order XML that are not
     * among the known profiles; no listener key covers this map.
     */
    private RandomAccessMap m_inlineProfilesList = new RandomAccessMap();
    /**
     * Replaced in FAController.init by the allocation params held in the client settings.
     */
    private AllocationParams m_allocationParams = new AllocationParams();

    public RandomAccessMap getGroups() {
        return m_groupsList;
    }

    public RandomAccessMap getProfiles() {
        return m_profilesList;
    }

    public RandomAccessMap getAliases() {
        return m_aliasesList;
    }

    public RandomAccessMap getInlineProfiles() {
        return m_inlineProfilesList;
    }

    public AllocationParams getAllocationParams() {
        return m_allocationParams;
    }

    /**
     * Swaps the map without firing; FAController.commitChanges calls fireGroupsChanged right
     * after, and the other setters are used the same way.
     */
    public void setGroups(RandomAccessMap map) {
        m_groupsList = map;
    }

    public void setProfiles(RandomAccessMap map) {
        m_profilesList = map;
    }

    public void setAliases(RandomAccessMap map) {
        m_aliasesList = map;
    }

    public void setAllocationParams(AllocationParams params) {
        m_allocationParams = params;
    }

    public void addGroupsListener(ValueListener valueListener) {
        m_listeners.addListener("groups", valueListener);
    }

    public void addProfilesListener(ValueListener valueListener) {
        m_listeners.addListener("profiles", valueListener);
    }

    public void addAliasesListener(ValueListener valueListener) {
        m_listeners.addListener("aliases", valueListener);
    }

    public void removeGroupsListener(ValueListener valueListener) {
        m_listeners.removeListener("groups", valueListener);
    }

    public void removeProfilesListener(ValueListener valueListener) {
        m_listeners.removeListener("profiles", valueListener);
    }

    public void removeAliasesListener(ValueListener valueListener) {
        m_listeners.removeListener("aliases", valueListener);
    }

    /**
     * Listens to both the groups and the profiles.
     */
    public void addValueListener(ValueListener valueListener) {
        // Alias changes do not reach a listener added here; addAliasesListener is needed for
        // those.
        addGroupsListener(valueListener);
        addProfilesListener(valueListener);
    }

    public void removeValueListener(ValueListener valueListener) {
        removeGroupsListener(valueListener);
        removeProfilesListener(valueListener);
    }

    /**
     * Fills the selector with the groups.
     */
    public void populate(JComboBox combo) {
        fillGroupsCombo(combo);
    }

    /**
     * Fills the selector with the profiles whose names the matcher accepts.
     */
    public void populate(JComboBox combo, ValueMatcher matcher) {
        // The selection is read before clearing so it can be restored below; unlike
        // fillNamedCombo, action listeners stay attached during the refill.
        Object current = combo.getSelectedItem();
        combo.removeAllItems();
        // The empty item always comes first, so the combo offers a blank choice even when no
        // profile matches.
        combo.addItem(EntryFlags.EMPTY_ITEM);
        List entries = m_profilesList.getList();
        for (int n = 0; n < entries.size(); ++n) {
            // Every profile entry must implement Name, or the cast throws ClassCastException.
            String name = ((Name) entries.get(n)).getName();
            if (matcher.matches(name))
                combo.addItem(name);
        }
        // The old selection is restored only when the refilled combo still holds an equal item;
        // otherwise the combo keeps the selection it got while the items were added.
        if (current != null && containsItem(combo, current))
            combo.setSelectedItem(current);
    }

    public void fireGroupsChanged() {
        m_listeners.fire("groups");
    }

    public void fireProfilesChanged() {
        m_listeners.fire("profiles");
    }

    public void fireAliasesChanged() {
        m_listeners.fire("aliases");
    }

    public void fireAllChanged() {
        m_listeners.fireAll();
    }

    public List getAliasList() {
        return ClearingUtils.aliasNames(m_aliasesList);
    }

    public List getAliasNames() {
        // Returns one display name per alias, built by aliasNamesOf.
        return aliasNamesOf(m_aliasesList.getList());
    }

    /**
     * Reverse lookup: the argument is matched against alias texts, not map keys, and the account
     * of the match is returned.
     */
    public String resolveAlias(String alias) {
        return findAliasName(alias, m_aliasesList);
    }

    /**
     * Forward lookup by map key; FAController reaches it through resolveAliasFor.
     */
    private String resolveAliasName(String alias) {
        return resolveAliasValue(alias, m_aliasesList);
    }

    public Group getGroup(String name) {
        return (Group) m_groupsList.get(name);
    }

    public void fillAliasCombo(JComboBox combo) {
        fillSelectedCombo(combo, m_aliasesList.getList());
    }

    public void fillGroupsCombo(JComboBox combo) {
        fillGroupsComboWith(combo, NameFilter.ALL);
    }

    public void fillProfilesCombo(JComboBox combo) {
        fillProfilesComboWith(combo, NameFilter.ALL);
    }

    public void fillGroupsComboWith(JComboBox combo, NameFilter filter) {
        fillNamedCombo(combo, m_groupsList.getList(), filter, true);
    }

    public void fillProfilesComboWith(JComboBox combo, NameFilter filter) {
        fillNamedCombo(combo, m_profilesList.getList(), filter, false);
    }

    /**
     * Each map and the params are copied through their own copy(), while the new instance gets a
     * fresh, empty listener registry, so firing on a snapshot reaches only listeners added to that
     * snapshot.
     */
    public FAController$FAData copy() {
        FAController$FAData data = new FAController$FAData();
        data.m_groupsList = getGroups().copy();
        data.m_profilesList = getProfiles().copy();
        data.m_aliasesList = getAliases().copy();
        data.m_inlineProfilesList = getInlineProfiles().copy();
        data.m_allocationParams = getAllocationParams().copy();
        return data;
    }

    /**
     * For each alias the key is its alias text, or its account name when the alias text is empty;
     * an alias "Main" on account U1 gives "Main", and an empty alias on U1 gives "U1". While
     * suppressed is set, the input vector itself is returned as soon as it has an entry.
     */
    private static Vector aliasNamesOf(Vector v) {
        boolean suppressed = FAController.suppressed;
        Vector c = new Vector();
        for (int n = 0; n < v.size(); ++n) {
            if (suppressed)
                return v;
            AccountAlias p = (AccountAlias) v.get(n);
            String key = AdjustmentSettings.isEmpty(p.getAlias()) ? p.getAccount() : p.getAlias();
            c.add(key);
        }
        return c;
    }

    /**
     * A non-empty alias is looked up as a map key and the stored alias text is returned. When that
     * finds nothing, a value that AccountList.endsWithA accepts becomes "All", and anything else
     * comes back unchanged.
     */
    private static String resolveAliasValue(String alias, RandomAccessMap map) {
        if (AdjustmentSettings.isNotEmpty(alias)) {
            AccountAlias a = (AccountAlias) map.get(alias);
            if (a != null)
                return a.getAlias();
        }
        if (AccountList.endsWithA(alias))
            return "All";
        return alias;
    }

    /**
     * Scans the map in index order and compares alias texts ignoring case, so "main" matches an
     * alias "Main" and that entry's account is returned; null entries and null alias texts are
     * skipped, and with no match the argument is returned as is.
     */
    private static String findAliasName(String alias, RandomAccessMap map) {
        for (int n = 0; n < map.size(); ++n) {
            AccountAlias a = (AccountAlias) map.valueAt(n);
            if (a != null) {
                String key = a.getAlias();
                if (key != null && key.equalsIgnoreCase(alias))
                    return a.getAccount();
            }
            if (FAController.suppressed)
                break;
        }
        return alias;
    }

    /**
     * Every action listener is detached before the items are replaced and reattached in the same
     * order afterwards, so the refill and the restored selection raise no action events for them.
     */
    private static void fillNamedCombo(JComboBox combo, List entries, NameFilter filter, boolean groups) {
        boolean suppressed = FAController.suppressed;
        Object current = combo.getSelectedItem();
        ActionListener[] listeners = combo.getActionListeners();
        // listeners are detached while the items are replaced
        for (int n = 0; n < listeners.length; ++n) {
            combo.removeActionListener(listeners[n]);
            if (suppressed)
                break;
        }
        combo.removeAllItems();
        combo.addItem(EntryFlags.EMPTY_ITEM);
        // The "All" pseudo-group is offered only for groups and, like any name, only if the filter
        // accepts it; FAController.getGroupAccounts expands "All" to every account.
        if (groups) {
            if (filter.accepts("All"))
                combo.addItem("All");
        }
        for (int n = 0; n < entries.size(); ++n) {
            String name = ((Name) entries.get(n)).getName();
            if (filter.accepts(name))
                combo.addItem(name);
            if (suppressed)
                break;
        }
        // The selection is restored while the listeners are still detached, so restoring it is not
        // reported as a user choice.
        if (current != null && containsItem(combo, current))
            combo.setSelectedItem(current);
        for (int n = 0; n < listeners.length; ++n) {
            combo.addActionListener(listeners[n]);
            if (suppressed)
                break;
        }
    }

    /**
     * Uses equals on each item and stops at the first match; a null current value is never found.
     */
    private static boolean containsItem(JComboBox combo, Object current) {
        boolean found = false;
        if (current != null) {
            for (int n = 0; n < combo.getItemCount(); ++n) {
                found = current.equals(combo.getItemAt(n));
                if (found)
                    break;
                if (FAController.suppressed)
                    break;
            }
        }
        return found;
    }

    /**
     * The entries are sorted and added by FAController.fillCombo after the empty item; unlike
     * fillNamedCombo, action listeners stay attached here.
     */
    private static void fillSelectedCombo(JComboBox combo, Vector entries) {
        Object current = combo.getSelectedItem();
        combo.removeAllItems();
        combo.addItem(EntryFlags.EMPTY_ITEM);
        FAController.fillCombo(combo, entries);
        if (current != null && containsItem(combo, current))
            combo.setSelectedItem(current);
    }

    /**
     * Package-private static bridge that lets FAController call the private resolveAliasName on a
     * given instance.
     */
    static String resolveAliasFor(FAController$FAData data, String alias) {
        return data.resolveAliasName(alias);
    }
}
