package jalrotor.trades;

public class ObserverNotifier {
}
