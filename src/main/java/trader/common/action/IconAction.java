package trader.common.action;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

import trader.common.tag.MenuTag;

/**
 * The look of an action shown as an icon: the icon, and the tag whose text is the tooltip.
 */
public class IconAction
{
    private final Icon icon;

    private final MenuTag tag;

    public IconAction(Icon icon, MenuTag tag)
    {
        this.icon = icon;
        this.tag = tag;
    }

    public Icon getIcon()
    {
        return icon;
    }

    public MenuTag getTag()
    {
        return tag;
    }

    /** A button showing the icon, with the tag's text as tooltip, that runs the listener. */
    public JButton createButton(ActionListener listener)
    {
        JButton button = new JButton(icon);
        button.setToolTipText(tag.getText());
        button.addActionListener(listener);
        return button;
    }
}
