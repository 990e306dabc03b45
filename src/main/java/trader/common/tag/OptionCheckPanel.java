/*
 * Pairs a check box with a hint label below it, the hint also serving as the box's tooltip;
 * callers read and set the checked state through the panel.
 */
package trader.common.tag;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A check box with a hint line under it, which is also the box's tooltip.
 */
public class OptionCheckPanel extends JPanel
{
    private final JCheckBox checkBox;

    private final JLabel hintLabel;

    public OptionCheckPanel(Tag tag, Tag hint, boolean checked)
    {
        // The hint tag's text is read once here, so a later language switch does not change the
        // hint already shown.
        this(tag, hint.getText(), checked);
    }

    public OptionCheckPanel(Tag tag, String hint, boolean checked)
    {
        super(new BorderLayout());
        checkBox = new TagCheckBox(tag);
        hintLabel = new JLabel(hint);
        add(checkBox, BorderLayout.NORTH);
        add(hintLabel, BorderLayout.CENTER);
        checkBox.setToolTipText(hint);
        checkBox.setSelected(checked);
    }

    public JCheckBox getCheckBox()
    {
        return checkBox;
    }

    /**
     * Reads the box's current state, including any click by the user.
     */
    public boolean isChecked()
    {
        return checkBox.isSelected();
    }

    public void setChecked(boolean checked)
    {
        checkBox.setSelected(checked);
    }
}
