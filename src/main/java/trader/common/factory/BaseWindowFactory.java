package trader.common.factory;

public class BaseWindowFactory {
}
