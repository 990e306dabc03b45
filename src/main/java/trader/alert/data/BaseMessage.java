package trader.alert.data;

public enum BaseMessage {
    ;
}
