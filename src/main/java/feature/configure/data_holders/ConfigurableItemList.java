package feature.configure.data_holders;

import java.util.List;

/**
 * A list of configurable entries that the user edits in a configuration page: entries are added
 * after a given row or all at once.
 */
public interface ConfigurableItemList {

    /** The title of the list; null when the page gives none. */
    String getLabel();

    /** The class of the list's entries. */
    Class getItemClass();

    /** Adds a new entry after the row; -1 adds it first. */
    void addItemAfter(int index);

    boolean addAllItems(List items);
}
