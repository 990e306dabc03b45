package jalrotor.trades;

public class TodayFileStorage {
}
