package trader.common.buttons;

public class ButtonsPanel {
}
