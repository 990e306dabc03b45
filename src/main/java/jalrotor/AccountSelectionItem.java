package jalrotor;

import feature.configure.ConfigRef;

import jfa.groups.Group;

/**
 * One choice of the account selection list: an account group, a configuration entry, or NONE.
 */
public class AccountSelectionItem {
    public static final AccountSelectionItem NONE = new AccountSelectionItem();

    private final Object target;

    private AccountSelectionItem() {
        this.target = null;
    }

    public AccountSelectionItem(Group group) {
        this.target = group;
    }

    public AccountSelectionItem(ConfigRef config) {
        this.target = config;
    }

    /** The group or configuration entry chosen, or null for NONE. */
    public Object getTarget() {
        return target;
    }

    public boolean isGroup() {
        return target instanceof Group;
    }

    public boolean isNone() {
        return target == null;
    }

    public String getName() {
        if (target instanceof Group) {
            return ((Group) target).getName();
        }
        if (target instanceof ConfigRef) {
            return ((ConfigRef) target).getName();
        }
        return "";
    }

    public String toString() {
        return getName();
    }
}
