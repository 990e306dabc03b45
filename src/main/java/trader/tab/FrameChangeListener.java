/*
 * Change listener that marks its frame as changed on every change event, whatever its source or
 * content.
 */
package trader.tab;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Change listener - marks the frame as changed
 */
class FrameChangeListener implements ChangeListener{

    final TabFrame frame;

    FrameChangeListener(TabFrame frame){
        this.frame=frame;
    }

    public void stateChanged(ChangeEvent e){
        frame.markChanged(true);
    }
}
