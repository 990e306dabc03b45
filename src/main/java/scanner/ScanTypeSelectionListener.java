package scanner;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ScanTypeSelectionListener
    implements ListSelectionListener
{
    /**
     * With the flag off, EFP-relevant types switch to the EFP instrument and stop. Types that scan
     * the alternate instruments switch to the alternate instrument only when the current one
     * doesn't match. Any other type
     * switches to standard only when it does match.
     */
    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        boolean flag = ScannerListItem.debugMode;
        ScanType scantype = (ScanType)ScanTypeListPanel.getList(panel).getSelectedValue();
        // The model takes the new type before the views are cleared and the scanner resubscribes.
        panel.getModel().selectScanType(scantype);
        panel.getTabPanel().getModel().clear();
        panel.getTabPanel().getForm().resetFilters();
        panel.getTabPanel().resubscribe();
        panel.getTabPanel().getStatusPanel().reset();
        boolean flag1 = ScanType.RELEVANT_EFP_TYPE.matchesType(scantype);
        if(!flag)
            if(flag1)
            {
                panel.getContent().setInstrument(Instrument.EFP);
                if(!flag)
                    return;
            }
        if(!flag) { flag1 = scantype != null && scantype.scansAlternates(); }
        if(!flag)
            if(flag1)
            {
                if(!panel.getContent().matchesInstrument())
                    panel.getContent().setInstrument(Instrument.ALTERNATE);
                if(!flag)
                    return;
            }
        if(!flag) { flag1 = panel.getContent().matchesInstrument(); }
        if(!flag1) return;
        panel.getContent().setInstrument(Instrument.STANDARD);
    }

    final ScanTypeListPanel panel;

    ScanTypeSelectionListener(ScanTypeListPanel scantypelistpanel)
    {
        panel = scantypelistpanel;
    }
}
