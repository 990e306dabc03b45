package trader.common.factory;

public class FactoryBase {
}
