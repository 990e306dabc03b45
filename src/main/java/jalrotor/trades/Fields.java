package jalrotor.trades;

public class Fields {
}
