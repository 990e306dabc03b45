package trader.common.data;

public class DataSet {
}
