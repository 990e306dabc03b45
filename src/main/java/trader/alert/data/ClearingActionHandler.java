package trader.alert.data;

public class ClearingActionHandler {
}
