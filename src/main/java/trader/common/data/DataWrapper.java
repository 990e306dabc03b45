package trader.common.data;

public class DataWrapper {
}
