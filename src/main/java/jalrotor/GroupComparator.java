package jalrotor;

import java.util.Comparator;

import jfa.groups.Group;

/**
 * Orders account groups by name, ignoring case; groups without a name come first.
 */
class GroupComparator implements Comparator {
    final ItemList list;

    GroupComparator(ItemList list) {
        this.list = list;
    }

    public int compare(Object o1, Object o2) {
        String n1 = ((Group) o1).getName();
        String n2 = ((Group) o2).getName();
        if (n1 == null) {
            return n2 == null ? 0 : -1;
        }
        if (n2 == null) {
            return 1;
        }
        return n1.compareToIgnoreCase(n2);
    }
}
