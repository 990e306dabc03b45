package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.tag.MenuTag;

/**
 * An action in the title bar of a trading window: its text and tooltip come from tags, and it
 * runs its task when chosen.
 */
public class TitleBarAction extends AbstractAction
{
    private final Runnable task;

    public TitleBarAction(Runnable task, MenuTag text, MenuTag tooltip)
    {
        super(text.getText());
        putValue(SHORT_DESCRIPTION, tooltip.getText());
        this.task = task;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        task.run();
    }
}
