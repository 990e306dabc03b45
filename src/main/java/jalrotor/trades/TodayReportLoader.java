package jalrotor.trades;

public class TodayReportLoader {
}
