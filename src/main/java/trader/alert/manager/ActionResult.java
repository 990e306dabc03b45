package trader.alert.manager;

public class ActionResult {
}
