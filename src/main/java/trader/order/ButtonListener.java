/*
 * Forwards each button action event to OrderPanel.onButtonAction, passing the panel held by the
 * ButtonOwner.
 */
package trader.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonListener implements ActionListener {
    final ButtonOwner owner;

    ButtonListener(ButtonOwner owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent event) {
        OrderPanel.onButtonAction(this.owner.panel);
    }
}
