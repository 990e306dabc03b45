package trader.common.data;

public class DataConsumer {
}
