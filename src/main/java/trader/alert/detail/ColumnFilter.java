package trader.alert.detail;

public class ColumnFilter {
}
