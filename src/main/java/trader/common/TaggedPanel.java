package trader.common;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.MenuTag;

/**
 * A toolbar panel named by a tag; rebuild fills it with its controls again, e.g. after the
 * language or the settings changed.
 */
public abstract class TaggedPanel extends JPanel
{
    private final MenuTag tag;

    protected TaggedPanel(MenuTag tag)
    {
        super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
        this.tag = tag;
        setName(tag.getKey());
        setOpaque(false);
    }

    public MenuTag getTag()
    {
        return tag;
    }

    public abstract void rebuild();
}
