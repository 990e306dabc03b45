package jutils;

/** The display pattern chosen for one kind of field. */
public class FormatSetting {

    private final String pattern;

    public FormatSetting(String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

    public String toString() {
        return pattern;
    }
}
