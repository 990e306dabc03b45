package jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyClicker extends KeyAdapter {

    // refs
    final ColoredLabelField button;

    /** Whether the trade tabs show their orders panel, as the tickers tab last built it. */
    private static boolean ordersShown;

    static void setOrdersShown( boolean shown)  {
        ordersShown = shown;
    }

    static boolean isOrdersShown()  {
        return ordersShown;
    }

    //methods
    EnterKeyClicker( ColoredLabelField aButton)  {
        super();
        button = aButton;
    }

    @Override
    public void keyPressed( KeyEvent aEvent)  {
        // Pressing Enter clicks the button just as the mouse would. All other keys are ignored.
        if ( aEvent.getKeyCode()==KeyEvent.VK_ENTER)
            button.doClick();
    }
}
