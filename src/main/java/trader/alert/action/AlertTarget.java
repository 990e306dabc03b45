package trader.alert.action;

public interface AlertTarget {
}
