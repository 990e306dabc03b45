/*
 * Applies one blink step to a toolbar button on the Swing event thread. A highlight step paints
 * the button in its owner's blink color and fills its content area. An unhighlight step restores
 * the default background and clears the fill. ToolbarButtonTriggerable queues one task per tick
 * and a final unhighlight task on stop.
 */
package talrenex.trigger;

import jtoolbar.MenuConfig;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

class ToolbarBlinkTask implements Runnable {
    final boolean highlight;
    final MenuConfig item;
    final ToolbarButtonTriggerable owner;

    ToolbarBlinkTask(ToolbarButtonTriggerable toolbarButtonTriggerable, boolean z, MenuConfig menuConfig) {
        this.owner = toolbarButtonTriggerable;
        this.highlight = z;
        this.item = menuConfig;
    }

    public void run() {
        boolean hasFocus = ToolbarBlinkingMgr.suppressed;
        if (!hasFocus) {
            if (this.highlight) {
                this.item.getButton().setBackground(ToolbarButtonTriggerable.getColor(this.owner));
                this.item.getButton().setContentAreaFilled(true);
                if (!hasFocus) {
                    return;
                }
                AdjustmentSettings.flag = !AdjustmentSettings.flag;
            }
            // The unhighlight path falls through to here, so the default background and the
            // unfilled content area are set together.
            this.item.getButton().setBackground(BorderFactory2.getBackground());
        }
        this.item.getButton().setContentAreaFilled(false);
    }
}
