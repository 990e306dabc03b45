package trader.alert;

public class ClosePopup {
}
