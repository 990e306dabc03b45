package trader.alert.wizard;

public class SideChangeCallback {
}
