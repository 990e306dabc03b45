package trader.common.buttons;

public class SubscribeButton {
}
