package trader.alert.wizard;

public class Fields {
}
