package feature.selector.menu;

import javax.swing.JMenu;

class PopupListenerRemover implements Runnable
{
    final Allocatable allocator;

    PopupListenerRemover(Allocatable allocator)
    {
        this.allocator = allocator;
    }

    public void run()
    {
        // Every registered component is cast to JMenu, so the list must contain only menus. The
        // expander collapses only after all listeners are removed.
        for (int i = 0; i < Allocatable.getComponents(allocator).size(); i++)
        {
            ((JMenu) Allocatable.getComponents(allocator).get(i)).getPopupMenu().removePopupMenuListener(
                    Allocatable.getPopupListener(allocator));
        }

        this.allocator.getAutoCloseItem().getExpanderAction().collapse();
    }
}
