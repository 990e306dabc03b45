package trader.common.factory;

public class WindowController {
}
