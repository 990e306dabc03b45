package talrenex.trigger;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

/**
 * Stops the trades blink when the main window is shown, gains focus or changes to any state other
 * than iconified.
 */
public class ToolbarWindowListener extends ComponentAdapter implements WindowStateListener, WindowFocusListener {
    final ToolbarBlinkingMgr manager;

    public ToolbarWindowListener(ToolbarBlinkingMgr toolbarBlinkingMgr) {
        this.manager = toolbarBlinkingMgr;
    }

    @Override
    public void componentShown(ComponentEvent componentEvent) {
        ToolbarBlinkingMgr.getBlinkButton(this.manager).stop();
    }

    public void windowGainedFocus(WindowEvent windowEvent) {
        ToolbarBlinkingMgr.getBlinkButton(this.manager).stop();
    }

    public void windowLostFocus(WindowEvent windowEvent) {
    }

    /**
     * Only the ICONIFIED bit of the state is tested. A state that combines iconified with a maximized
     * bit therefore keeps the blink.
     */
    public void windowStateChanged(WindowEvent windowEvent) {
        // Keep blinking while the window is iconified
        if ((windowEvent.getNewState() & 1) == 0) {
            ToolbarBlinkingMgr.getBlinkButton(this.manager).stop();
        }
    }
}
