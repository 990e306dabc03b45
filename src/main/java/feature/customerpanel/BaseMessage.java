package feature.customerpanel;

/**
 * An entry of the configuration dialog's option list that adds an item to the customer panel,
 * such as an account row. The list shows its description as the entry's tooltip.
 */
public interface BaseMessage {

    /**
     * What the entry adds, for the user; null when there is nothing to tell.
     */
    String getDescription();

    default String getToolTip() {
        return getDescription();
    }

    /**
     * A new item for the panel, as the entry stands for it.
     */
    DisplayItem createItem();
}
