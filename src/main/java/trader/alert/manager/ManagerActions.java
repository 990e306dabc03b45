package trader.alert.manager;

public class ManagerActions {
}
