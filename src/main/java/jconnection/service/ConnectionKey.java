package jconnection.service;

/**
 * Identifies one farm connection. Two keys naming the same farm are equal, so a key can be used
 * in maps and lists of connections.
 */
public class ConnectionKey {
    private final String name;

    public ConnectionKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object obj) {
        if (obj == this)
            return true;
        if (!(obj instanceof ConnectionKey))
            return false;
        String other = ((ConnectionKey) obj).name;
        return name == null ? other == null : name.equals(other);
    }

    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    public String toString() {
        return name;
    }
}
