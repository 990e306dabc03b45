package feature.softdollar;

/**
 * The soft dollar tier of an execution: its name and the value of the tier as the server sends
 * them.
 */
public class SoftDollarInfo {
    private final String name;
    private final String value;

    public SoftDollarInfo(String name, String value) {
        this.name = name == null ? "" : name;
        this.value = value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isEmpty() {
        return name.length() == 0 && value.length() == 0;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SoftDollarInfo)) {
            return false;
        }
        SoftDollarInfo other = (SoftDollarInfo) obj;
        return name.equals(other.name) && value.equals(other.value);
    }

    public int hashCode() {
        return name.hashCode() * 31 + value.hashCode();
    }

    /**
     * The text shown in the soft dollars column.
     */
    public String toString() {
        if (value.length() == 0) {
            return name;
        }
        return name.length() == 0 ? value : name + " (" + value + ")";
    }
}
