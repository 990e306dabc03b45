package trader.common;

public class WindowPlacement {
}
