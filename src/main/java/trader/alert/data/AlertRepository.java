package trader.alert.data;

public class AlertRepository {
}
