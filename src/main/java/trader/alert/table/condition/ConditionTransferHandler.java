package trader.alert.table.condition;

public class ConditionTransferHandler {
}
