/*
 * Runnable that applies the palette chosen in the login window's color palette combo. If a
 * component held focus beforehand, it then replays a FOCUS_GAINED event for that component through
 * FocusEffects.
 */
package jclient;

import java.awt.Component;
import java.awt.event.FocusEvent;

import veldaren.effect.FocusEffects;
import veldaren.plaf.PaletteManager;

class LookAndFeelTask implements Runnable {
    final ColorPaletteListener owner;

    LookAndFeelTask(ColorPaletteListener aDeferredActionListener) {
        owner = aDeferredActionListener;
    }

    public void run() {
        Component focusOwner = FocusEffects.getInstance().getFocusOwner();
        PaletteManager.applyPalette(this.owner
                .owner, (String) LoginWindow.getColorPaletteCombo(
                this.owner.owner).getSelectedItem());
        if (focusOwner != null) {
            FocusEffects.getInstance().focusGained(
                    new FocusEvent(focusOwner, FocusEvent.FOCUS_GAINED));
        }
    }
}
