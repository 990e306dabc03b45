package trader.common.action;

public class PopupAction {
}
