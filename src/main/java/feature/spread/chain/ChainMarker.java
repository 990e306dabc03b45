package feature.spread.chain;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;

/**
 * Marks a cell that a column's renderer has prepared with the chain color of the row's
 * contract, as the spread chain shows it.
 */
public class ChainMarker
{
    private ChainMarker()
    {
    }

    /**
     * Gives the component the color of the instrument's contract key (or of the greater key of
     * its two legs). A row without an instrument, or a contract without a key, keeps the colors
     * the renderer set.
     */
    public static void mark(TableCellRenderer renderer, Instrument2 instrument, Component component)
    {
        if (instrument == null || component == null)
            return;
        SpreadColorizer.colorByPriority(instrument, component);
    }
}
