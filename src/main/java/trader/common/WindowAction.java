package trader.common;

public class WindowAction {
}
