package trader.alert.data;

public class AlertFormatter {
}
