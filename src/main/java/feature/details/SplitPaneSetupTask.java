package feature.details;

/**
 * Once the new split pane is laid out, moves its divider to where the user left it.
 */
class SplitPaneSetupTask implements Runnable {

    private final DetailsTabController owner;

    SplitPaneSetupTask(DetailsTabController owner) {
        this.owner = owner;
    }

    public void run() {
        DetailsTabController.restoreSplitOf(owner);
    }
}
