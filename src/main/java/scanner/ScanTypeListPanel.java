/*
 * Lists the scan types offered for the current instrument and location tree, and keeps the list's
 * selection and the form content's scan type in step. refresh rebuilds the rows with the
 * ScanTypeSelectionListener detached. It then either reselects the content's type or falls back to
 * the first row, writing that row back into the content. The panel is hidden in statistics view.
 */
package scanner;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionListener;

import trader.common.tag.Tags;

public class ScanTypeListPanel extends FormPartPanel
{
    public ScanTypeListPanel(ScannerTabPanel scannertabpanel)
    {
        super(scannertabpanel, Tags.SCAN_TYPES);
        selectionListener = new ScanTypeSelectionListener(this);
        model = new DefaultListModel();
        list = new JList(model);
        list.setCellRenderer(new ScanTypeRenderer(this));
        list.setSelectionMode(0);
        setContent(list, true);
        ToolTipManager.sharedInstance().registerComponent(list);
    }

    /**
     * With the debug flag off, the panel shows only outside statistics view.
     */
    @Override
    protected boolean updateVisibility()
    {
        boolean flag = getModel().isStatisticsView();
        if(!ScannerListItem.debugMode)
            flag = !flag;
        setVisible(flag);
        return flag;
    }

    public void refresh()
    {
        boolean flag = ScannerListItem.debugMode;
        if(!flag) if(!updateVisibility())
            return;
        ScanParameterResponse scanparameterresponse = getModel().getScanParameters();
        if(!flag)
        {
            if(scanparameterresponse == null)
                return;
            list.removeListSelectionListener(selectionListener);
            scanparameterresponse = getModel().getScanParameters();
        }
        ScanTypeList scantypelist = scanparameterresponse.getScanTypeList();
        Vector vector;
        // Filtering by instrument and location tree can leave nothing, and an empty or null result
        // becomes a single INVALID_TYPE row, so the list is never empty.
        if(!flag)
            vector = scantypelist != null ? scantypelist.getTypesFor(getContent().getInstrument(), getModel().getScanParameters().getLocationTree()) : null;
        else
            vector = scantypelist;
        model.removeAllElements();
        Vector vector1 = new Vector();
        if(!flag)
        {
            if(vector != null && !vector.isEmpty())
                vector1.addAll(vector);
            else
                vector1.add(ScanType.INVALID_TYPE);
        } else
        {
            vector.add(ScanType.INVALID_TYPE);
            vector1.addAll(vector);
        }
        for(Iterator iterator = vector1.iterator(); iterator.hasNext();)
        {
            ScannerListItem scannerlistitem = (ScannerListItem)iterator.next();
            model.addElement(scannerlistitem);
            if(flag)
                return;
        }

        ScanType scantype = getContent().getScanType();
        int i = vector1.indexOf(scantype);
        // If the content's type is still offered, it stays selected. Otherwise row 0 is selected
        // and stored, for example after an instrument change drops the old type.
        if(!flag && i >= 0)
        {
            list.setSelectedValue(scantype, true);
        } else
        if(flag ? i == 0 : !model.isEmpty())
        {
            list.setSelectedIndex(0);
            getContent().setScanType((ScanType)model.get(0));
        }
        // The listener is re-added only here, so neither the rebuild nor the fallback selection
        // above clears the model or resubscribes the scan.
        list.addListSelectionListener(selectionListener);
    }

    static JList getList(ScanTypeListPanel scantypelistpanel)
    {
        return scantypelistpanel.list;
    }

    private final JList list;
    private final DefaultListModel model;
    private final ListSelectionListener selectionListener;
}
