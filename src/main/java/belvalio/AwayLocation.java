package belvalio;

import mivalia.DontObfuscate;

/**
 * A persisted away destination that orders can be routed to, by name. A location without a name
 * is an empty row of the destinations table.
 */
public class AwayLocation implements DontObfuscate {
    private String m_name;

    public AwayLocation() {
    }

    public AwayLocation(String name) {
        m_name = name;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    /** @return true when the name is missing or blank */
    public boolean isEmpty() {
        return m_name == null || m_name.trim().length() == 0;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
