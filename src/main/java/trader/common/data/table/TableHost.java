package trader.common.data.table;

public interface TableHost {
}
