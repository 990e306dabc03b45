package trader.common;

public class WindowDispatcher {
}
