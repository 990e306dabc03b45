/*
 * Action listener that puts keyboard focus into the selected page's table.
 */
package trader.tab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.OrderData;

/**
 * ActionListener.actionPerformed() implementation to set keyboard focus into content table
 */
class FocusTableListener implements ActionListener{
    final TabFrame frame;

    FocusTableListener(TabFrame frame){
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e){
        // The selection is refreshed first so that the selected content read next is current.
        frame.refreshSelection();

        OrderData content = frame.getSelectedContent();
        // If there is no content or no table, nothing gets focus.
        if(content!=null && content.getTable()!=null){
            content.getTable().requestFocus();
        }
    }
}
