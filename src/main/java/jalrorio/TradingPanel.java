package jalrorio;

public class TradingPanel {
}
