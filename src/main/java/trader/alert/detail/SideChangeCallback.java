package trader.alert.detail;

public class SideChangeCallback {
}
