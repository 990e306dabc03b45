package trader.common;

public class TabInfo {
}
