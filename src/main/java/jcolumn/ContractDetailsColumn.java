/*
 * Base for columns whose cell text comes from a row's contract details, with subclasses choosing
 * the text through textFor. getValue returns that text, or null when the row has no order or the
 * text is empty. When details exist but textFor yields null, a details load is requested for the
 * row so that later reads can find the text. Sorting uses a ContractSortKey built with this
 * column, and rendering adds the chain marker for the row's order.
 */
package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import jclient.AppContext;
import jclient.ContractDetails;
import jclient.Instrument2;
import jclient.RowType;

import jcolumn.sort.StringRowComparator;

import jtable.basic.BasicTable;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public abstract class ContractDetailsColumn extends SharedTickerColumn implements DontObfuscate {

    /**
     * One comparator per column instance, created with this column; transient, so it is not
     * written when the column is serialized.
     */
    private final transient StringRowComparator comparator = new ContractSortKey( this);

    public ContractDetailsColumn( int field, int id) {
        super( field, id);
    }

    @Override public void customizeRenderer( BasicTable table, Object row, Component component, boolean isVisible, boolean isSelected) {
        super.customizeRenderer(table, row, component, isVisible, isSelected);
        feature.spread.chain.ChainMarker.mark( m_renderer, ( (RowType) row).getOrder(), component);
    }

    @Override public final Object getValue( RowType rt) {
        return getDisplayText( rt);
    }

    /**
     * Reports the column id, not the field passed to the constructor.
     */
    @Override public int getFieldId() {
        return getId();
    }

    private String getDisplayText( RowType rt) {
        Instrument2 order = rt.getOrder();
        if (order == null)
            return AdjustmentSettings.isEmpty( null) ? null : null;
        ContractDetails details = order.getContractDetails();
        String desc = null;
        // Details that are missing entirely trigger no request; only details present with no text
        // for this column do.
        if( details != null) {
            desc = textFor( details);
            if( desc == null) {
                // details not available yet: request them
                AppContext.instance().getRequestManager().getContractDetailsLoader().request( rt, order);
            }
        }
        return AdjustmentSettings.isEmpty( desc) ? null : desc;
    }

    abstract protected String textFor( ContractDetails details);

    @Override
    public Comparator getComparator() {
        return comparator;
    }

    /**
     * Package-level access to the private getDisplayText, with the same null and empty rules.
     */
    static String displayTextOf( ContractDetailsColumn sharedTickerColumn, RowType rt) {
        return sharedTickerColumn.getDisplayText( rt);
    }
}
