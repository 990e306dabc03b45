package trader.alert.wizard;

public class PreviewLayoutPanel {
}
