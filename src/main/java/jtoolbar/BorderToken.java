package jtoolbar;

/**
 * Marks the package constructors of the toolbar borders, which only the shared
 * border instances of {@link ButtonBorder} use.
 */
final class BorderToken {

    private BorderToken() {
    }
}
