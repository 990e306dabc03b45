package trader.common.action;

public class IconAction {
}
