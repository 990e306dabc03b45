/*
 * Logs the description view's start message on status 0 and its end message on status 3; any other
 * status logs nothing.
 */
package jclient;

import feature.description.StatusListener;
import jutils.Log;

class DescriptionListener implements StatusListener {
    final DescriptionView view;

    DescriptionListener(DescriptionView descriptionView) {
        this.view = descriptionView;
    }

    public void onStatus(int status) {
        // With ALWAYS_SHOW_TICK_TYPE set, status 0 skips this branch and, not being 3, logs
        // nothing.
        if (!AppContext.ALWAYS_SHOW_TICK_TYPE && status == 0) {
            Log.log(DescriptionView.startMessageOf(this.view));
            return;
        }
        if (status == 3) {
            Log.log(DescriptionView.endMessageOf(this.view));
        }
    }
}
