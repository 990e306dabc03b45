package solleza;

/**
 * Control flag shared by the chart data classes of this package; it stays 0, which selects
 * their normal path.
 */
public class ChartState {
    public static int debugFlag;

    private ChartState() {
    }
}
