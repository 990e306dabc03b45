package feature.details;

/**
 * Rebuilds the details tabs for the page just set, on the event thread.
 */
class ContentUpdateTask implements Runnable {

    private final DetailsTabController owner;

    ContentUpdateTask(DetailsTabController owner) {
        this.owner = owner;
    }

    public void run() {
        DetailsTabController.updateContentOf(owner);
    }
}
