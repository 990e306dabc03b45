package trader.alert.wizard;

public class MenuActionHandler {
}
