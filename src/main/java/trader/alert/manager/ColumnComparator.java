package trader.alert.manager;

public class ColumnComparator {
}
