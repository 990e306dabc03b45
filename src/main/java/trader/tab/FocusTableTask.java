/*
 * Runnable that focuses a page's table only while its frame is the active frame. This keeps focus
 * from moving into a window that is no longer active.
 */
package trader.tab;

import jclient.AppContext;
import jclient.OrderData;

/**
 * Task to transfer focus to the table
 */
class FocusTableTask implements Runnable{

    final TabFrame frame;
    final OrderData tab;

    FocusTableTask(TabFrame frame, OrderData tab){
        this.frame=frame;
        this.tab=tab;
    }

    public void run(){
        if(tab.getTable()!=null && AppContext.getActiveFrame()==frame){
            tab.getTable().requestFocus();
        }
    }

}
