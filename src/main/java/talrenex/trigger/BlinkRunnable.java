package talrenex.trigger;

/**
 * Ends the sidebar blink that blinkThen started, then runs the task it was given.
 */
class BlinkRunnable implements Runnable {

    final ToolbarBlinkingMgr owner;
    final Runnable task;

    BlinkRunnable(ToolbarBlinkingMgr owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    public void run() {
        ToolbarButtonTriggerable blink = ToolbarBlinkingMgr.getSidebarBlink(owner);
        if (blink != null) {
            blink.stop();
            // The next blinkThen builds a fresh trigger.
            ToolbarBlinkingMgr.setSidebarBlink(owner, null);
        }
        if (task != null) {
            task.run();
        }
    }
}
