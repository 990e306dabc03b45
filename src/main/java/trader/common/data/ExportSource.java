package trader.common.data;

import java.awt.event.InputEvent;

import javax.swing.JComponent;

import jclient.Instrument2;

import trader.common.MethodFamily;

/**
 * A transfer handler that tables hand their drags to (TransferHandler implements exportAsDrag).
 * The table first tells it the contract being dragged, through the setter the handler names as it
 * likes; setDragSource reaches it.
 */
public interface ExportSource
{
    String[] SETTER_NAMES = { "setDragSource", "setSelectedItem" };

    void exportAsDrag(JComponent comp, InputEvent e, int action);

    default void setDragSource(Instrument2 instrument)
    {
        MethodFamily.invoke(this, "setDragSource", SETTER_NAMES, Instrument2.class, instrument);
    }
}
