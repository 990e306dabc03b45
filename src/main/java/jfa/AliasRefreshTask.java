/*
 * Runs on the Swing event thread, queued by FAController after aliases load, and asks the
 * controller to save changed aliases only when it is enabled, some alias is enabled and the
 * SAVE_ALIASES flag is set; while FAController.suppressed is set, only the enabled check is made.
 */
package jfa;

import feature.messages.MessageFlags;

class AliasRefreshTask implements Runnable {
    final FAController controller;

    AliasRefreshTask(FAController controller) {
        this.controller = controller;
    }

    public void run() {
        boolean suppressed = FAController.suppressed;
        boolean proceed = controller.isEnabled();
        if (!suppressed) {
            if (!proceed)
                return;
            proceed = FAController.isAliasEnabled(controller);
        }
        if (!suppressed) {
            if (!proceed)
                return;
            proceed = MessageFlags.SAVE_ALIASES.isSet();
        }
        if (proceed)
            FAController.refreshAliases(controller);
    }
}
