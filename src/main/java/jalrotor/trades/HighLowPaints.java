package jalrotor.trades;

public class HighLowPaints {
}
