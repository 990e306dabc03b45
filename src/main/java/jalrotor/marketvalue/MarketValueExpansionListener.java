package jalrotor.marketvalue;

public class MarketValueExpansionListener {
}
