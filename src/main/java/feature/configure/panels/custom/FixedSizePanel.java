/*
 * Lets the user choose how fixed sizes are shown: as contracts, in face value, or in abbreviated
 * face value. It maps that choice to and from the client's SizeDisplayType setting. loadSettings
 * selects the button for the stored type and saveSettings writes back the type of the selected
 * button. The three buttons share one ButtonGroup, so only one is selected at a time.
 */
package feature.configure.panels.custom;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;

import belvalio.SizeDisplayType;

import trader.common.BorderFactory2;
import trader.common.tag.TagRadioButton;

public class FixedSizePanel extends JPanel {

    private final JRadioButton fixedContractsButton = new TagRadioButton("Fixed_size_as_contracts");
    private final JRadioButton fixedFaceValueButton = new TagRadioButton("Fixed_size_in_face_value");
    private final JRadioButton fixedFaceValueAbbrButton = new TagRadioButton("Fixed_size_in_face_value_abbr");
    private final ButtonGroup buttonGroup = new ButtonGroup();
    /**
     * Holds the type last read or written by the two methods below.
     */
    private SizeDisplayType sizeDisplayType;

    public FixedSizePanel() {
        // Zero rows and one column, so each button gets its own row, with 5-pixel gaps.
        super(new GridLayout(0, 1, 5, 5));
        setBorder(BorderFactory2.createTitledBorder("Fixed_Sizes_Settings"));

        addButton(fixedContractsButton);
        addButton(fixedFaceValueButton);
        addButton(fixedFaceValueAbbrButton);
    }

    private void addButton(JRadioButton radioButton) {
        buttonGroup.add(radioButton);
        super.add(radioButton);
    }

    public void loadSettings() {
        boolean reverse = CustomPage.reverseFlag;
        sizeDisplayType = AppContext.getInstance().getSettings().getSizeDisplayType();
        SizeDisplayType current = sizeDisplayType;
        SizeDisplayType expected = SizeDisplayType.FACE_VALUE_SHORT;

        // Without reverseFlag, FACE_VALUE_SHORT selects the abbreviated button, FACE_VALUE_LONG
        // selects the face-value button, and any other value, such as NORMAL, falls through to
        // contracts.
        if (!reverse) {
            if (current == expected) {
                fixedFaceValueAbbrButton.setSelected(true);
                if (!reverse)
                    return;
            }
            if (reverse) {
                fixedContractsButton.setSelected(true);
                return;
            }
            current = sizeDisplayType;
            expected = SizeDisplayType.FACE_VALUE_LONG;
        }
        // With reverseFlag set, the first block is skipped and expected stays FACE_VALUE_SHORT.
        // Selecting here does not return, so contracts is selected last and, through the group,
        // ends up the only choice.
        if (current == expected) {
            fixedFaceValueButton.setSelected(true);
            if (!reverse)
                return;
        }
        fixedContractsButton.setSelected(true);
    }

    public void saveSettings() {
        boolean reverse = CustomPage.reverseFlag;
        boolean selected = fixedFaceValueAbbrButton.isSelected();

        // Without reverseFlag, abbreviated gives FACE_VALUE_SHORT, face value gives
        // FACE_VALUE_LONG, and contracts (or no selection) gives NORMAL.
        if (!reverse) {
            if (selected) {
                sizeDisplayType = SizeDisplayType.FACE_VALUE_SHORT;
                if (!reverse) {
                    AppContext.getInstance().getSettings().setSizeDisplayType(sizeDisplayType);
                    return;
                }
            }
            if (reverse) {
                sizeDisplayType = SizeDisplayType.NORMAL;
                AppContext.getInstance().getSettings().setSizeDisplayType(sizeDisplayType);
                return;
            }
            selected = fixedFaceValueButton.isSelected();
        }
        // With reverseFlag set, selected still holds the abbreviated button's state, and both
        // branches end on NORMAL.
        if (selected) {
            sizeDisplayType = SizeDisplayType.FACE_VALUE_LONG;
            if (reverse)
                sizeDisplayType = SizeDisplayType.NORMAL;
        } else {
            sizeDisplayType = SizeDisplayType.NORMAL;
        }
        AppContext.getInstance().getSettings().setSizeDisplayType(sizeDisplayType);
    }
}
