/*
 * Shows the instruments a scan can use as a single-selection list and keeps the list in step with
 * the scan parameters and the form content. refresh rebuilds the list from a copy of the
 * parameters' instrument list, adding an ALTERNATE row after each instrument that has one when
 * alternates apply. It then reselects the content's current instrument. The
 * InstrumentSelectionListener is detached for the whole rebuild, so it never sees the rebuild's
 * own changes.
 */
package scanner;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionListener;

import jclient.AppContext;
import trader.common.tag.Tags;

public class InstrumentListPanel extends FormPartPanel
{

    public InstrumentListPanel(ScannerTabPanel scannertabpanel)
    {
        super(scannertabpanel, Tags.INSTRUMENTS);
        selectionListener = new InstrumentSelectionListener(this);
        model = new DefaultListModel();
        list = new JList(model);
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one instrument is selected.
        list.setSelectionMode(0);
        list.addListSelectionListener(selectionListener);
        setContent(list, true);
    }

    @Override
    protected boolean updateVisibility()
    {
        return true;
    }

    public void refresh()
    {
        boolean flag = ScannerListItem.debugMode;
        // Every exit path below re-adds this listener, and any new return must do the same or
        // selections stop being reported.
        list.removeListSelectionListener(selectionListener);
        model.removeAllElements();
        Vector vector = getModel().getScanParameters().getInstrumentList() == null ? null
            : (Vector)getModel().getScanParameters().getInstrumentList().clone();
        // Alternate rows are wanted only when the list exists, does not already hold ALTERNATE,
        // the application allows alternates and the model shows them.
        boolean flag1;
        if(!flag)
            flag1 = vector != null && !vector.contains(Instrument.ALTERNATE);
        else
            flag1 = vector.contains(Instrument.ALTERNATE);
        if(!flag) if(flag1 && AppContext.getInstance().allowsAlternates())
            flag1 = getModel().showsAlternates();
        // A missing or empty instrument list leaves only the NONE placeholder, which accept
        // rejects.
        if(!flag) if(vector == null)
        {
            model.addElement(Instrument.NONE);
            list.setSelectedValue(getContent().getInstrument(), true);
            list.addListSelectionListener(selectionListener);
            return;
        }
        if(!flag) if(vector.size() <= 0)
        {
            model.addElement(Instrument.NONE);
            list.setSelectedValue(getContent().getInstrument(), true);
            list.addListSelectionListener(selectionListener);
            return;
        }
        for(Object obj : vector)
        {
            Instrument instrument = (Instrument)obj;
            model.addElement(instrument);
            if(flag)
                return;
            // For [A, B] where only A has an alternate, the model becomes A, ALTERNATE, B.
            if(flag1 && instrument.hasAlternate())
                model.addElement(Instrument.ALTERNATE);
        }
        if(flag)
            model.addElement(Instrument.NONE);
        list.setSelectedValue(getContent().getInstrument(), true);
        list.addListSelectionListener(selectionListener);
    }

    /**
     * Whether a selected entry is an instrument the scan can take; the NONE placeholder and no
     * selection are not.
     */
    boolean accept(Instrument instrument)
    {
        return instrument != null && !Instrument.NONE.equals(instrument);
    }

    static JList getList(InstrumentListPanel instrumentlistpanel)
    {
        return instrumentlistpanel.list;
    }

    private final JList list;
    private final DefaultListModel model;
    private final ListSelectionListener selectionListener;
}
