/*
 * Observer that turns every notification, whatever its source or argument, into a settings-change
 * notice on its TabHeaderPanel.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

class OwnerRefreshObserver implements Observer {
    final TabHeaderPanel owner;

    OwnerRefreshObserver(TabHeaderPanel owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        TabHeaderPanel.notifySettingsChange(owner);
    }
}
