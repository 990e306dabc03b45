package trader.order;

import javax.swing.JButton;

/**
 * The button of an order panel: its presses go to the panel (see OrderPanel.onButtonAction).
 */
class ButtonOwner {

    final OrderPanel panel;
    final JButton button;

    ButtonOwner(OrderPanel panel, String text) {
        this.panel = panel;
        this.button = new JButton(text);
        this.button.addActionListener(new ButtonListener(this));
    }
}
