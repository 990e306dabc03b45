package trader.common.order;

public class MenuConfig {
}
