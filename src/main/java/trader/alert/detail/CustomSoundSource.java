package trader.alert.detail;

import jsound.PlayButton;

/**
 * The play button of the custom sound plays the file named in the custom sound field.
 */
class CustomSoundSource implements PlayButton.SoundSource {

    private final SoundActionPanel panel;

    CustomSoundSource(SoundActionPanel panel) {
        this.panel = panel;
    }

    public String getSound() {
        return SoundActionPanel.customSoundTextOf(panel);
    }
}
