package jclient;

import feature.description.StatusListener;

/**
 * The description of a contract as it is loaded: the log tells when loading starts and ends
 * (through its status listener, DescriptionListener).
 */
class DescriptionView {

    private final String title;

    private final StatusListener statusListener = new DescriptionListener(this);

    DescriptionView(String title) {
        this.title = title;
    }

    /** The listener to hand to the description request. */
    StatusListener getStatusListener() {
        return statusListener;
    }

    static String startMessageOf(DescriptionView view) {
        return "Loading description: " + view.title;
    }

    static String endMessageOf(DescriptionView view) {
        return "Description loaded: " + view.title;
    }
}
