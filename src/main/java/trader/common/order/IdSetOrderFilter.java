package trader.common.order;

public class IdSetOrderFilter {
}
