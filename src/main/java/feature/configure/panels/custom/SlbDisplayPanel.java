/*
 * Offers a choice between the SLB fee-rate and rebate-rate display and maps it to the DisplayType
 * held in the client's settings. loadSettings selects the button for the stored type and reports a
 * type it does not know. saveSettings writes the selected type back only when it changed.
 */
package feature.configure.panels.custom;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;

import belvalio.DisplayType;
import belvalio.Settings;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.TagRadioButton;
import trader.common.tag.Tags;

public class SlbDisplayPanel extends JPanel {

    private final JRadioButton feeRateButton = new TagRadioButton(Tags.slbFeeRate);
    private final JRadioButton rebateRateButton = new TagRadioButton(Tags.slbRebateRate);
    private final ButtonGroup buttonGroup = new ButtonGroup();

    private Settings getSettings() {
        return AppContext.getInstance().getSettings();
    }

    public SlbDisplayPanel() {
        // Left-aligned with no gaps; a spacer separates the two buttons.
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        setBorder(BorderFactory2.createTitledBorder(Tags.slbDisplayType.getKey()));

        addButton(feeRateButton);
        add(BorderFactory2.createSpacer());
        addButton(rebateRateButton);
    }

    private void addButton(JRadioButton radioButton) {
        buttonGroup.add(radioButton);
        super.add(radioButton);
    }

    public void loadSettings() {
        boolean reverse = CustomPage.reverseFlag;
        DisplayType displayType = getSettings().getSlbDisplayType();
        DisplayType current = displayType;
        DisplayType expected = DisplayType.SLB_FEE_RATE;

        // Without reverseFlag, SLB_FEE_RATE selects the fee button and SLB_REBATE_RATE selects the
        // rebate button. Any other value shows an error naming the value and leaves the buttons as
        // they were.
        if (!reverse) {
            if (current == expected) {
                feeRateButton.setSelected(true);
                if (!reverse)
                    return;
            }
            current = displayType;
            expected = DisplayType.SLB_REBATE_RATE;
        }
        // With reverseFlag set, expected stays SLB_FEE_RATE. A fee-rate setting therefore selects
        // the rebate button and, since there is no return, also shows the error.
        if (current == expected) {
            rebateRateButton.setSelected(true);
            if (!reverse)
                return;
        }
        AdjustmentSettings.showError("Invalid SLB display type!(" + displayType + ")");
    }

    public void saveSettings() {
        DisplayType displayType;

        // Runs once. A selected fee button gives SLB_FEE_RATE; otherwise, including when neither
        // button is selected, the result is SLB_REBATE_RATE.
        for (; ; ) {
            if (feeRateButton.isSelected()) {
                displayType = DisplayType.SLB_FEE_RATE;
                break;
            }
            displayType = DisplayType.SLB_REBATE_RATE;
            break;
        }
        // Written only when the value differs from the stored one.
        if (displayType != getSettings().getSlbDisplayType())
            getSettings().setSlbDisplayType(displayType);
    }

}
