package trader.alert.detail;

public class ConditionModelListener {
}
