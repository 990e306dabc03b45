package trader.alert.wizard;

public class MenuConfig {
}
