package trader.common.factory;

public class WindowCallbacks {
}
