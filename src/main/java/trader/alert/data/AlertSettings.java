package trader.alert.data;

public class AlertSettings {
}
