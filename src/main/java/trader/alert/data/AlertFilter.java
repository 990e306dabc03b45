package trader.alert.data;

public interface AlertFilter {
}
