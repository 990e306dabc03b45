package feature.configure.data_holders.layout;

import ji18n.Language;

/**
 * A tab of the layout pages of the configuration window, named by its language key.
 */
public final class LayoutTab {

    /** The columns of the blotter's manual order entry. */
    public static final LayoutTab ORDER_ENTRY = new LayoutTab("Manual_Order_Entry");

    private final String m_key;

    private LayoutTab(String key) {
        m_key = key;
    }

    /** The title the tab shows. */
    public String getTitle() {
        return Language.get(m_key);
    }
}
