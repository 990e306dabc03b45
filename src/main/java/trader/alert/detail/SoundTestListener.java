package trader.alert.detail;

public class SoundTestListener {
}
