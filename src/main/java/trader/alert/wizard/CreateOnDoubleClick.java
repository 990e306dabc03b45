package trader.alert.wizard;

public class CreateOnDoubleClick {
}
