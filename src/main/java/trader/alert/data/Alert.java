package trader.alert.data;

public class Alert {
}
