package jalrotor.marketvalue;

public class MarketValueTableHeader {
}
