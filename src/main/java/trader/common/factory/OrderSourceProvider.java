package trader.common.factory;

public interface OrderSourceProvider {
}
