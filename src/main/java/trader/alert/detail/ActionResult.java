package trader.alert.detail;

import jsound.PlayButton;

/**
 * The play button of the custom sound plays the file named in the custom sound field.
 */
class ActionResult implements PlayButton.SoundSource {

    private final SoundActionPanel panel;

    ActionResult(SoundActionPanel panel) {
        this.panel = panel;
    }

    public String getSound() {
        return SoundActionPanel.customSoundTextOf(panel);
    }
}
