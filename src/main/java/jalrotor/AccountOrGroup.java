package jalrotor;

/**
 * The name of an account or of an account group, as settings store a selection before the groups
 * are loaded. Equal names of the same kind are equal.
 */
public class AccountOrGroup {
    private final String name;
    private final boolean group;

    public AccountOrGroup(String name, boolean group) {
        this.name = name;
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof AccountOrGroup)) {
            return false;
        }
        AccountOrGroup other = (AccountOrGroup) obj;
        return group == other.group && (name == null ? other.name == null : name.equals(other.name));
    }

    public int hashCode() {
        return (name == null ? 0 : name.hashCode()) * 2 + (group ? 1 : 0);
    }

    public String toString() {
        return name;
    }
}
