package trader.common.factory;

public class ManagedWindow {
}
