package trader.common;

public class RowModel {
}
