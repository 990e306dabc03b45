package trader.alert.table.orders;

public class OrderDropHandler {
}
