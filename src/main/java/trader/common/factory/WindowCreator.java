package trader.common.factory;

public interface WindowCreator {
}
