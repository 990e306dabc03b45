package trader.alert.detail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jsound.PlayButton;

/**
 * The test button plays the custom sound once; a sound that cannot be played is reported.
 */
class SoundTestListener implements ActionListener {

    private final SoundActionPanel panel;

    SoundTestListener(SoundActionPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        String sound = SoundActionPanel.customSoundTextOf(panel);
        if (sound != null && !PlayButton.play(sound)) {
            jutils.AdjustmentSettings.logWarning("can't play sound [" + sound + "]");
        }
    }
}
