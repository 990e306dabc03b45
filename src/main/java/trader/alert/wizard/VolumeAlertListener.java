package trader.alert.wizard;

public class VolumeAlertListener {
}
