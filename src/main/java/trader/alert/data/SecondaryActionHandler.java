package trader.alert.data;

public enum SecondaryActionHandler {
    ;
}
