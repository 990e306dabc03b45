package trader.order.allocation;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import jclient.AppContext;

import jfa.FAController$FAData;
import jfa.allocations.AllocationParams;

import ji18n.Language;

import veldaren.ComboEditor;

import trader.common.ui.FilterContainer;
import trader.order.preview.OrderPreview;
import trader.order.preview.PreviewContext;
import trader.order.preview.PreviewOptions;
import trader.order.preview.PreviewPanel;

abstract class AllocationPanelBase extends FilterContainer  {
    private AllocationParams allocationParams;
    private boolean readOnly;

    public AllocationParams getAllocationParams() {
        return allocationParams;
    }

    /**
     * The params and the read-only flag are always set together.
     */
    public void setParams( AllocationParams params, boolean readOnly) {
        this.allocationParams = params;
        this.readOnly = readOnly;
    }
    
    protected FAController$FAData getFaData() {
        return AppContext.getInstance().getFaController().getData();
    }
    
    protected boolean isReadOnly() {
        return readOnly;
    }


    /**
     * Compares by reference. Values are copied into the shared FA data only when this panel holds
     * a different params object.
     */
    protected void syncParams() {
        if( getAllocationParams() != getFaData().getAllocationParams())
            getFaData().getAllocationParams().copyFrom( getAllocationParams());
    }
    
    /**
     * A row of the label, the field and a trailing component such as a configure button; a null
     * trailing component leaves its cell empty.
     */
    protected void addRow( Component label, Component field, Component trailing) {
        addCells( new Component[] { label, field, trailing });
    }

    /**
     * As above with a text label, translated where it is a language key.
     */
    protected void addRow( String label, Component field, Component trailing) {
        addRow( new JLabel( Language.translate( label)), field, trailing);
    }

    /**
     * Selects the first combo entry.
     */
    protected void resetSelection( ComboEditor combo) {
        combo.select( 0);
    }

    public abstract void addListener( ActionListener l);
    public abstract void removeListener( ActionListener l);
    public abstract void setAccountAndFlag( String id, boolean lock);

    /**
     * Adds the fields of this panel to the order preview; a panel with nothing to preview adds
     * none.
     */
    public void showPreview( OrderPreview preview, PreviewOptions options) {
    }

    public void showPreview( PreviewPanel preview, PreviewContext context) {
    }

}
