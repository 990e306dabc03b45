package trader.alert.data;

public enum SoundType {
    ;
}
