package trader.alert.detail;

public class ConditionActions {
}
