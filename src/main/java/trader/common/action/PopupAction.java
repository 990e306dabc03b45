package trader.common.action;

import java.awt.event.MouseEvent;

import pelbetec.selection.SelectionModel;

/**
 * A context menu of a table: shown at a mouse event, for the selection of the kind it works on;
 * release takes it down for good.
 */
public interface PopupAction
{
    void show(MouseEvent e);

    /** The selection model whose items the menu acts on. */
    SelectionModel getSelectionType();

    void release();
}
