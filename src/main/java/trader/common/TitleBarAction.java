package trader.common;

public class TitleBarAction {
}
