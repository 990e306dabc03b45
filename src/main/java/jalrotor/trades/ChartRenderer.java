package jalrotor.trades;

public class ChartRenderer {
}
