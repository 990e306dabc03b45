/*
 * On each connect, registers the manager's refresh handler under its id with its data provider,
 * then restarts its chart controller and resubscribes its queries so that data flows again.
 */
package feature.algotrader.movingaverages;

import jclient.AppContext;

import jconnection.service.ConnectionListener;

class ConnectionRefreshListener implements ConnectionListener {

    final MovingAverageManager manager;

    ConnectionRefreshListener(MovingAverageManager manager) {
        this.manager = manager;
    }

    public void onConnected() {
        AppContext.getInstance().getRefreshRegistry().register(
            manager.describeId(),
            MovingAverageManager.getDataProvider(manager),
            null);

        MovingAverageManager.getChartController(manager).restart();
        MovingAverageManager.getChartController(manager).getQueryManager().resubscribe();
    }
}
