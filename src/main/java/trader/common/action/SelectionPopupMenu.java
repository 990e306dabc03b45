package trader.common.action;

public class SelectionPopupMenu {
}
