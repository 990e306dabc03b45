package jalrorio;

public class TradeOrder {
}
