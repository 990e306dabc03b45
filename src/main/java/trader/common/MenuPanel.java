package trader.common;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.MenuTag;

/**
 * The header of a table panel: the tag names it, and rebuild() fills it with the controls of its
 * table again.
 */
public abstract class MenuPanel extends JPanel
{
    private final MenuTag tag;

    protected MenuPanel(MenuTag tag)
    {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.tag = tag;
        setToolTipText(tag.getText());
    }

    public MenuTag getTag()
    {
        return tag;
    }

    /** Fills the header with its controls again. */
    public abstract void rebuild();
}
