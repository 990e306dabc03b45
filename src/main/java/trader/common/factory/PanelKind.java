package trader.common.factory;

public class PanelKind {
}
