package trader.common.factory;

public interface PanelHandler {
}
