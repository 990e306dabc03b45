package trader.common.factory;

public interface WindowFeature {
}
