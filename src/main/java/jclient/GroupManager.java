package jclient;

import jfa.RandomAccessMap;
import jfa.groups.Group;
import trader.account.ValueListener;

/**
 * The advisor's account groups as the account selectors use them: the groups by name, looked up
 * by name, and the listeners told when the groups change. They are the groups of the session's
 * account manager.
 */
public class GroupManager {

    private final AccountManager accounts;
    private final Groups groups = new Groups();

    public GroupManager(AccountManager accounts) {
        this.accounts = accounts;
    }

    /** The advisor's groups, by name. */
    public RandomAccessMap getGroupMap() {
        return accounts.getGroups();
    }

    /** The groups with their lookup and their change listeners. */
    public Groups getGroups() {
        return groups;
    }

    /** Looks the groups up by name and registers the listeners of their changes. */
    public class Groups {

        /** The group of that name (case ignored), or null. */
        public Group findGroup(String name) {
            Object group = getGroupMap().find(name);
            return group instanceof Group ? (Group) group : null;
        }

        /** How many groups the advisor has. */
        public int size() {
            return getGroupMap().size();
        }

        public void addListener(ValueListener listener) {
            accounts.getListenerRegistry().addGroupListener(listener);
        }

        public void removeListener(ValueListener listener) {
            accounts.getListenerRegistry().removeGroupListener(listener);
        }
    }
}
