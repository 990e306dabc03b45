package solleza;

/**
 * Called each time a chart's data is due for a refresh.
 */
public interface RefreshCallback {

    void onRefresh();
}
