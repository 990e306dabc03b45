package trader.common.data.table;

public class TableView {
}
