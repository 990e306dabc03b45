/*
 * On any notification, updates the owner's toolbar with the owner's current selection and then
 * refreshes the toolbar.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

import jtoolbar.ToolbarModel;

class TableRefreshObserver implements Observer
{
    final ToolbarWindow owner;

    TableRefreshObserver(ToolbarWindow window)
    {
        super();
        owner = window;
    }

    public void update(Observable observable, Object obj)
    {
        ToolbarModel toolbar;
        toolbar = ToolbarWindow.getToolbar(owner);
        if(!AppContext.guard)
        {
            // Without a toolbar there is nothing to update, and the notification is dropped.
            if(toolbar == null)
                return;
            toolbar = ToolbarWindow.getToolbar(owner);
        }
        toolbar.update(ToolbarWindow.getSelection(owner));
        owner.refreshToolbar();
        return;
    }
}
