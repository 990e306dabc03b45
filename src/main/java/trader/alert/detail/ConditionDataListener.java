package trader.alert.detail;

public class ConditionDataListener {
}
