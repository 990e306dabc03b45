package trader.alert.data;

public class PriceAlertRecord {
}
