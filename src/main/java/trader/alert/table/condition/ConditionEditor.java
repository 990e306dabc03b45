package trader.alert.table.condition;

public class ConditionEditor {
}
