package trader.common.order;

public class Fields {
}
