package trader.alert.detail;

import jsound.PlayButton;

/**
 * The play button of the sound list plays the selected sound.
 */
class SelectedSoundSource implements PlayButton.SoundSource {

    private final SoundActionPanel panel;

    SelectedSoundSource(SoundActionPanel panel) {
        this.panel = panel;
    }

    public String getSound() {
        trader.alert.data.SoundType sound = SoundActionPanel.selectedSoundOf(panel);
        return sound == null ? null : sound.getKey();
    }
}
