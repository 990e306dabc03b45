package jtable.row;

import jfa.groups.Group;

/**
 * The account a row model shows figures for.
 */
public interface AccountSelection {

    /**
     * @return true if the selection follows the client's current account
     */
    boolean isFollowingCurrent();

    /**
     * @return name of the selected account
     */
    String getDisplayName();

    /**
     * @return the selected group, or null for a single account
     */
    Group getGroup();
}
