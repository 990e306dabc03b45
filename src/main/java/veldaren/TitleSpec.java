package veldaren;

/**
 * The parts of a window title: a prefix, the window's name and a suffix such as the contract.
 * toString joins them, leaving out empty parts' separators.
 */
public class TitleSpec {
    private final String prefix;
    private final String name;
    private final String suffix;

    public TitleSpec(final String prefix, final String name, final String suffix) {
        this.prefix = prefix == null ? "" : prefix;
        this.name = name == null ? "" : name;
        this.suffix = suffix == null ? "" : suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public String toString() {
        final String head = prefix.length() == 0 ? name : prefix + " " + name;
        return head + suffix;
    }
}
