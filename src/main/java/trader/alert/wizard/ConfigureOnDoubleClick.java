package trader.alert.wizard;

public class ConfigureOnDoubleClick {
}
