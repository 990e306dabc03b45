package trader.alert.action;

public interface AlertSelector {
}
