package jalrotor.marketvalue;

public class MarketValueExpandHandler {
}
