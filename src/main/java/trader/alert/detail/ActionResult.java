package trader.alert.detail;

public class ActionResult {
}
