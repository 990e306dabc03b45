package trader.alert.detail;

public class SoundOptionListener {
}
