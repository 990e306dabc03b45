package veldaren;

/**
 * The path of a help topic page, as the help viewer opens it.
 */
public class HelpPath extends Wrapper {
    public HelpPath(final String path) {
        super(path);
    }

    public String getPath() {
        return (String) getValue();
    }

    public String toString() {
        return getPath();
    }
}
