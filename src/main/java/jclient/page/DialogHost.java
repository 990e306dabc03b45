/*
 * Adapter that lets security-definition requests reach the owning page controller, using the
 * controller's host window as the dialog parent.
 */
package jclient.page;

import java.awt.Window;

import jclient.OrderActionHandler;
import jclient.Locator;

import elrelin.SecDefRequester;
import elrelin.DefList;

class DialogHost implements SecDefRequester
{
    final PageController owner;

    DialogHost(PageController o)
    {
        owner = o;
    }

    public Window getWindow()
    {
        return PageController.getHost(owner).getParentWindow();
    }

    public void requestDefs(Locator i, DefList l, OrderActionHandler h)
    {
        PageController.requestDefinitions(owner, i, l, h);
    }
}
