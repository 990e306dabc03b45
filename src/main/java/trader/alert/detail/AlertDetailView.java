package trader.alert.detail;

public class AlertDetailView {
}
