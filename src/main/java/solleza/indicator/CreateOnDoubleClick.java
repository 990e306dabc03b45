package solleza.indicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Rebuilds the indicator panel for the descriptor chosen in its combo box.
 */
class CreateOnDoubleClick implements ActionListener {
    final IndicatorConfigPanel owner;

    CreateOnDoubleClick(IndicatorConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        IndicatorConfigPanel.refresh(owner);
    }
}
