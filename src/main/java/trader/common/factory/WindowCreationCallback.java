package trader.common.factory;

public interface WindowCreationCallback {
}
