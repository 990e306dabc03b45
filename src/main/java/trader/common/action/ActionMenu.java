package trader.common.action;

public class ActionMenu {
}
