/*
 * Detaches the list's shared popup listener from the popup menu of every stored menu component,
 * then collapses the list's auto-close expander item.
 */
package feature.selector.menu;

import javax.swing.JMenu;

class PopupListenerRemover implements Runnable
{
    final MenuEntryList allocator;

    PopupListenerRemover(MenuEntryList allocator)
    {
        this.allocator = allocator;
    }

    public void run()
    {
        // Every stored component must be a JMenu, since each one is cast before its popup menu is
        // read.
        for (int i = 0; i < MenuEntryList.componentsOf(allocator).size(); i++)
        {
            ((JMenu) MenuEntryList.componentsOf(allocator).get(i)).getPopupMenu().removePopupMenuListener(
                    MenuEntryList.popupListenerOf(allocator));
        }

        this.allocator.getAutoCloseItem().getExpanderAction().collapse();
    }
}
