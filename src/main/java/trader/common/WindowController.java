package trader.common;

public class WindowController {
}
