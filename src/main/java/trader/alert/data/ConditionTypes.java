package trader.alert.data;

public enum ConditionTypes {
    ;
}
