package trader.alert;

public class FontSetter {
}
