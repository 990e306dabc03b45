/*
 * Wraps a menu tag in a Swing menu item whose action is a DelegatingAction, so selecting the item
 * calls the given registry entry's perform with the owner dispatcher. Each item is also registered
 * with the help registry under the tag's help key.
 */
package jclient.page;

import javax.swing.Action;
import javax.swing.JMenuItem;

import trader.common.tag.MenuTag;

// Generica, para opciones de menu

@SuppressWarnings("serial")
public class ActionMenuItem extends JMenuItem
{
    public ActionMenuItem(MenuTag tag, ActionRegistry registry, ActionDispatcher ownerPanel)
    {
        this(tag, false, registry, ownerPanel);
    }

    /**
     * With showDialog true the label gets "..." appended, so tag text "Page" shows as "Page...";
     * the shorter constructor passes false and keeps the plain text.
     */
    public ActionMenuItem(MenuTag tag, boolean showDialog, ActionRegistry registry, ActionDispatcher ownerPanel)
    {
        super(createAction(tag, showDialog, registry, ownerPanel));
        jhelp.HelpRegistry.getInstance().register(this, tag.getHelpKey());
    }

    public static Action createAction(MenuTag menuTag, boolean showDialog, ActionRegistry registry, ActionDispatcher ownerPanel)
    {
        return new DelegatingAction(menuTag.getText() + (showDialog ? "..." : ""), registry, ownerPanel);
    }
}
