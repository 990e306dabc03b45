package trader.alert.wizard;

public class PriceAlertListener {
}
