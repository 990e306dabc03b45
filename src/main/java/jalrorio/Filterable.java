package jalrorio;

/**
 * A panel whose choice boxes are chained filter nodes: the nodes ask it to apply the chosen
 * values, and tell it to refresh or show a message.
 */
public interface Filterable {

    /** Applies the chosen values; true when contracts match them. */
    boolean applyFilter(String marketKey, String market, String companyName, String name,
            String instrType, FilterNode fromNode);

    void refresh();

    void update();

    void setFiltering(boolean isFiltering);

    void showMessage(String message, boolean isError);
}
