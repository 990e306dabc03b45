package jclient.selectmenu;

import jfix.ContractSearchResult;
import jfix.MenuEntry;
import jfix.RenderFlags;
import jfix.SearchItem;

/**
 * Filter for menu entries
 * <p>
 * A filter judges the kinds of entries it knows; an entry of a kind it does not judge is accepted,
 * and a list of that kind is passed through.
 */
public interface MenuFilter {
    /**
     * Shared instance that accepts every flag set and passes any list through.
     */
    public static final MenuFilter ACCEPT_ALL = new AcceptAllFilter();

    public default boolean accepts(RenderFlags rfs) {
        return true;
    }

    public default MenuEntry[] filter(MenuEntry[] list) {
        return list;
    }

    /**
     * Whether a contract found by a search is offered.
     */
    public default boolean accepts(ContractSearchResult result) {
        return true;
    }

    /**
     * The search items that are offered, in their order.
     */
    public default SearchItem[] filter(SearchItem[] items) {
        return items;
    }
}
