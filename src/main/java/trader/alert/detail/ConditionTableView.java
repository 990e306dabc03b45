package trader.alert.detail;

public class ConditionTableView {
}
