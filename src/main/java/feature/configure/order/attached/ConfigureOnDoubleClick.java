package feature.configure.order.attached;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A panel of attached order rows that a check box switches on. Each row is four cells wide: the
 * three components that AttachedOrderHelper.addOrderRows is given and a tooltip icon or a filler;
 * the tooltip tells the state of the check box.
 */
public class ConfigureOnDoubleClick extends JPanel
{
    private final JCheckBox checkBox;

    public ConfigureOnDoubleClick(JCheckBox checkBox)
    {
        super(new GridLayout(0, 4));
        this.checkBox = checkBox;
    }

    public JCheckBox getCheckBox()
    {
        return checkBox;
    }
}
