package trader.alert.data;

public class AlertList {
}
