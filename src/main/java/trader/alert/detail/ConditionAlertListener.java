package trader.alert.detail;

public class ConditionAlertListener {
}
