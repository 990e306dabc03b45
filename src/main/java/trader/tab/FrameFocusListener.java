/*
 * Window focus listener that tells its frame when the window gains focus. Losing focus is ignored,
 * so onFocusGained is its only effect.
 */
package trader.tab;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Window focus listener
 */
class FrameFocusListener implements WindowFocusListener{

    final TabFrame frame;

    FrameFocusListener(TabFrame frame){
        this.frame=frame;
    }

    public void windowGainedFocus(WindowEvent e){
        frame.onFocusGained();
    }

    public void windowLostFocus(WindowEvent e){
        //nothing to do
    }

}
