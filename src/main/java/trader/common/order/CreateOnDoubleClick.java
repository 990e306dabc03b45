package trader.common.order;

public class CreateOnDoubleClick {
}
