/*
 * Edits how an alert sounds when triggered: a built-in sound picked from a combo box, a custom
 * sound named in a text field, or mute, offered as three grouped radio buttons. Each choice
 * enables only its own inputs, and every enable refresh also pushes a mute state to the view as an
 * option. load fills the controls from the alert, save validates them and writes them back,
 * hasChanges compares the two, and describe returns a short phrase.
 */
package trader.alert.detail;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jsound.PlayButton;
import jutils.Util;

import trader.alert.data.SoundType;
import trader.common.BorderFactory2;
import trader.common.document.AmountDocument;
import trader.common.tag.ButtonTag;
import trader.common.tag.RadioTag;
import trader.common.tag.Tags;

public class SoundActionPanel extends AlertDetailPanel{
    private final RadioTag soundRadio = new RadioTag(Tags.SOUND);
    private final RadioTag customSoundRadio = new RadioTag(Tags.CUSTOM_SOUND);
    /**
     * Named as a check box but it is a RadioTag in the same group, so choosing it clears both
     * sound choices.
     */
    private final RadioTag muteCheckBox = new RadioTag(Tags.MUTE);

    /**
     * Items come from SoundType.CHOICES; getSelectedSound casts the selected item back to
     * SoundType.
     */
    private final JComboBox soundComboBox = new JComboBox(SoundType.CHOICES);
    private final JTextField customSoundField = AmountDocument.createTextField(15);
    private final ButtonTag testButton = new ButtonTag(Tags.TEST_SOUND);
    private final PlayButton playButton = new PlayButton(new SelectedSoundSource(this));;
    private final PlayButton customPlayButton = new PlayButton(new CustomSoundSource(this));;



    private final ActionListener testListener;

    private final ActionListener soundListener;

    public SoundActionPanel(AlertDetailView view) {
        super(view);
        // altMode is captured before the controls are built, so the toggle at the end flips it
        // relative to its value on entry.
        boolean wasAltMode = AlertDetailPanel.altMode;

        BorderFactory2.applyStyle(testButton);

        // Grid: radios in column 0; the combo and text field in column 1 beside the sound and
        // custom radios; the test button in column 2 on the custom row only; the two play buttons
        // in column 3 on rows 0 and 1.
        JPanel panel = new JPanel(new GridBagLayout());
        panel.add(soundRadio, new GridBagConstraints(0, 0, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(customSoundRadio, new GridBagConstraints(0, 1, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(muteCheckBox, new GridBagConstraints(0, 2, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        panel.add(soundComboBox, new GridBagConstraints(1, 0, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));
        panel.add(customSoundField, new GridBagConstraints(1, 1, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        panel.add(testButton, new GridBagConstraints(2, 1, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        panel.add(playButton, new GridBagConstraints(3, 0, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        panel.add(customPlayButton, new GridBagConstraints(3, 1, 1,1, 0, 0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, BorderFactory2.DEFAULT_INSETS, 0, 0));

        setLayout(new FlowLayout(FlowLayout.LEFT));
        add(panel);

        ButtonGroup group = new ButtonGroup();
        group.add(soundRadio);
        group.add(customSoundRadio);
        group.add(muteCheckBox);

        this.testListener = new SoundTestListener(this);
        this.soundListener = new SoundOptionListener(this);

        // When Util.switchFlag is set, building this panel flips the static altMode held by
        // AlertDetailPanel, which changes the branches that later load, save, describe and change
        // checks take in these panels.
        if (Util.switchFlag) {
            AlertDetailPanel.altMode = !wasAltMode;
        }
    }

    @Override
    public void addListeners() {
        // Radios get both the enable-state listener and the change listener; the test button also
        // counts as a change, and the custom field reports typing through its document.
        testButton.addActionListener(this.testListener);

        soundRadio.addActionListener(this.soundListener);
        customSoundRadio.addActionListener(this.soundListener);
        muteCheckBox.addActionListener(this.soundListener);

        testButton.addActionListener(getChangeListener());
        soundRadio.addActionListener(getChangeListener());
        customSoundRadio.addActionListener(getChangeListener());
        muteCheckBox.addActionListener(getChangeListener());
        customSoundField.getDocument().addDocumentListener(getDocumentListener());
        soundComboBox.addActionListener(getChangeListener());
    }

    @Override
    public void removeListeners() {
        testButton.removeActionListener(this.testListener);

        soundRadio.removeActionListener(this.soundListener);
        customSoundRadio.removeActionListener(this.soundListener);
        muteCheckBox.removeActionListener(this.soundListener);

        testButton.removeActionListener(getChangeListener());
        soundRadio.removeActionListener(getChangeListener());
        customSoundRadio.removeActionListener(getChangeListener());
        muteCheckBox.removeActionListener(getChangeListener());
        customSoundField.getDocument().removeDocumentListener(getDocumentListener());
        soundComboBox.removeActionListener(getChangeListener());

        super.removeListeners();
    }

    /**
     * Each input follows its radio: the combo and first play button for the built-in sound; the
     * text field, second play button and test button for the custom sound. With mute selected, all
     * of them are off. The mute option is then sent to the view again.
     */
    private void updateEnabledStates() {
        soundComboBox.setEnabled(soundRadio.isSelected());
        playButton.setEnabled(soundRadio.isSelected());
        customSoundField.setEnabled(customSoundRadio.isSelected());
        this.customPlayButton.setEnabled(customSoundRadio.isSelected());
        testButton.setEnabled(customSoundRadio.isSelected());
        updateMuteTag();
    }

    @Override
    public void load() {
        // In normal mode the combo shows the stored sound only when the alert plays one and is
        // cleared otherwise; the custom field likewise gets the stored file name or an empty
        // string.
        soundRadio.setSelected(getAlert().isPlaySound());
        if( !AlertDetailPanel.altMode && getAlert().isPlaySound() ) {
            soundComboBox.setSelectedItem(getAlert().getSound());
        }else {
            soundComboBox.setSelectedItem(null);
        }

        customSoundRadio.setSelected(getAlert().isPlayCustomSound());
        if( !AlertDetailPanel.altMode && getAlert().isPlayCustomSound() ) {
            customSoundField.setText(getAlert().getCustomSound());
        }else {
            customSoundField.setText("");
        }

        // In normal mode, mute is selected when the alert's sound is off.
        muteCheckBox.setSelected(AlertDetailPanel.altMode? getAlert().isSoundOn():!getAlert().isSoundOn());

        updateEnabledStates();
    }

    /**
     * In normal mode, a selected built-in radio with nothing chosen in the combo, or a selected
     * custom radio with a blank file name, stops the save with an error pointing at that input.
     * The built-in sound is stored before the custom check runs, and each stored value is null
     * unless its radio is selected.
     */
    public void save() throws AlertException {
        SoundType sound = getSelectedSound();
        if (!AlertDetailPanel.altMode) {
            if (soundRadio.isSelected() && sound == null) {
                throw AlertException.forTag(getAlert(), Tags.SOUND_REQUIRED, soundComboBox);
            }
            getAlert().setSound(sound);
        }

        String soundFile = getCustomSoundText();
        if (!AlertDetailPanel.altMode) {
            if (customSoundRadio.isSelected() && Util.isEmpty(soundFile)) {
                throw AlertException.forTag(getAlert(), Tags.CUSTOM_SOUND_REQUIRED, customSoundField);
            }
        }
        getAlert().setCustomSound(soundFile);
    }

    /**
     * Normal mode returns the field text only when the custom radio is selected and the text is
     * non-empty, else null, so an unselected field and a blank one read alike.
     */
    private String getCustomSoundText() {
        String soundFile = customSoundField.getText();
        boolean selected = customSoundRadio.isSelected();
        if (!AlertDetailPanel.altMode) {
            if (!selected)
                return null;
            selected = Util.isEmpty(soundFile);
        }
        return selected ? null : soundFile;
    }

    /**
     * Normal mode returns null when the built-in radio is off; otherwise it returns the combo's
     * item, which is itself null when nothing is picked.
     */
    private SoundType getSelectedSound() {
        Object sound = soundRadio;
        if( !AlertDetailPanel.altMode ) {
            if (!soundRadio.isSelected()) {
                return null;
            }
            sound = soundComboBox.getSelectedItem();
        }
        return (SoundType) sound;
    }

    /**
     * In normal mode, true means the controls differ from the alert. The sound is compared with !=
     * and the custom file with Util.isEqual on the null-normalised text. For example, mute
     * selected while the alert stores a sound gives a null selection, which differs, so the result
     * is true.
     */
    public boolean hasChanges() {
        if( !AlertDetailPanel.altMode ) {
            if (getSelectedSound() != getAlert().getSound())
                return true;
        }
        boolean same = Util.isEqual(getCustomSoundText(), getAlert().getCustomSound());
        if( AlertDetailPanel.altMode ) {
            return same;
        }
        return (same ? false : true);
    }

    /**
     * In normal mode the value sent is true when the mute radio is not selected, as computed by
     * isSilentSelected.
     */
    public void updateMuteTag() {
        getView().setOption(Tags.MUTE_STATE.getText(), isSilentSelected());
    }

    private boolean isSilentSelected() {
        boolean result = muteCheckBox.isSelected();
        if( !AlertDetailPanel.altMode ) {
            result = !result;
        }
        return result;
    }
    public boolean isSilent() {
        boolean result = muteCheckBox.isSelected();
        if( !AlertDetailPanel.altMode ) {
            result = !result;
        }
        return result;
    }
    /**
     * In normal mode a built-in choice gives play sound with the sound in parentheses if one is
     * picked, a custom choice gives the field text in parentheses, and mute gives an empty buffer.
     */
    public StringBuffer describe() {
        StringBuffer sb = new StringBuffer();

        boolean selected = soundRadio.isSelected();
        if( !AlertDetailPanel.altMode ) {
            if (selected) {
                sb.append("play sound " + (getSelectedSound() == null ? "" : "("+ getSelectedSound().toString()+")" ));
                return sb;
            }
            selected = customSoundRadio.isSelected();
        }
        if( selected ) {
            sb.append("play custom sound ("+customSoundField.getText() + ")");
        }

        return sb;
    }



    /**
     * Package accessors for the listeners and sound sources of this panel.
     */
    static void enabledStatesUpdate(SoundActionPanel panel) {
        panel.updateEnabledStates();
    }

    /**
     * Exposes the private selection logic, null results included, to other classes in the package.
     */
    static SoundType selectedSoundOf(SoundActionPanel panel) {
        return panel.getSelectedSound();
    }

    /**
     * In normal mode, null here means no usable custom file: either the radio is off or the field
     * is blank.
     */
    static String customSoundTextOf(SoundActionPanel panel) {
        return panel.getCustomSoundText();
    }
}
