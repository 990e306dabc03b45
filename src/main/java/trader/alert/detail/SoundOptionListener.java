package trader.alert.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The sound fields and buttons follow the chosen sound option and the mute box.
 */
class SoundOptionListener implements ActionListener {

    private final SoundActionPanel panel;

    SoundOptionListener(SoundActionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        SoundActionPanel.enabledStatesUpdate(panel);
    }
}
