package trader.alert.wizard;

public class VolumeAlertFactory {
}
