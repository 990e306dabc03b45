package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event unchanged to its OrderFormPanel's onAction.
 */
class OrderFormActionListener implements ActionListener {

    final OrderFormPanel owner;

    OrderFormActionListener(OrderFormPanel owner) {
      this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
      owner.onAction(e);
    }

  }
