package trader.common.data;

public class DataRequest {
}
