package solleza.indicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the indicator panel for the descriptor chosen in its combo box.
 */
class IndicatorComboListener implements ActionListener {
    final IndicatorConfigPanel owner;

    IndicatorComboListener(IndicatorConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        IndicatorConfigPanel.refresh(owner);
    }
}
