package jalrotor.trades;

public class TodayReportCleaner {
}
