package feature.algotrader.movingaverages;

import java.util.Observable;
import java.util.Observer;

class MovingAverageObserver implements Observer {

    final MovingAverageManager manager;

    MovingAverageObserver(MovingAverageManager manager) {
        this.manager = manager;
    }

    public void update(Observable o, Object arg) {
        // Dispose of the manager if we have no more Algotraders
        if (MovingAverageManager.getListeners(manager).isEmpty()) {
            manager.dispose();
            return;
        }

        // Trigger an update to watchers
        manager.onPriceUpdate(MovingAverageManager.getPrice(manager));
    }
}
