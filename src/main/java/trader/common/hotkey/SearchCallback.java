package trader.common.hotkey;

import java.awt.Component;

import jclient.TableView;

import jutils.Flag;

import trader.common.quote.SearchField;
import trader.common.traverse.ComponentVisitor;

/**
 * Looks through a table view for its first search field and gives it the focus. The flag is set
 * once one was found, so the rest of the walk does nothing.
 */
class SearchCallback implements ComponentVisitor
{
    private final HotkeyHandler handler;

    private final Flag found;

    private final TableView view;

    SearchCallback(HotkeyHandler handler, Flag found, TableView view)
    {
        this.handler = handler;
        this.found = found;
        this.view = view;
    }

    @Override
    public void visit(Component c)
    {
        if (found.isSet() || !(c instanceof SearchField) || !c.isShowing()) {
            return;
        }
        found.set(true);
        ((SearchField) c).requestFocus();
        ((SearchField) c).selectAll();
    }

    @Override
    public void leave(Component c)
    {
    }
}
