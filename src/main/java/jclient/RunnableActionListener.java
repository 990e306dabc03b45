/*
 * Runs the given Runnable on each action event, then has ToggleIconButton update the button's
 * tooltip, so the tooltip is refreshed after any change the Runnable made.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunnableActionListener implements ActionListener {

    final ToggleIconButton toggleButton;
    final Runnable runnable;

    RunnableActionListener(ToggleIconButton toggle, Runnable run) {
        toggleButton = toggle;
        runnable = run;
    }

    public void actionPerformed(ActionEvent ivt) {
        runnable.run();
        ToggleIconButton.updateTooltipOf(toggleButton);
    }

}
