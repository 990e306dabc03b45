package feature.configure.data_holders;

/**
 * An entry that the user shows or hides in a configuration list, such as a toolbar button.
 */
public interface ConfigurableItem {

    boolean isShown();

    /** Shows or hides the entry; an entry may refuse to be hidden. */
    void setActive(boolean show);

    void toggleShown();
}
