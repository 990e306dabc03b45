package jalrotor.trades;

public class ReportStorage {
}
