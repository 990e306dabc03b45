/*
 * Records a request's key string and id on a chart owner. It then looks up the bar router
 * registered for the owner's instrument under the request value and subscribes the chart model's
 * bar listener to it.
 */
package solleza;

import solleza.update.FiveSecBarRouter;
import solleza.update.FiveSecBarRouters;
import solleza.xml.RequestKey;

import jclient.AppContext;
import jclient.Instrument2;

class QueryRunnable implements Runnable {

    final RequestKey requestKey;
    final String requestValue;
    final ChartOwner owner;

    QueryRunnable(ChartOwner owner, RequestKey requestKey, String requestValue) {
        this.owner = owner;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
    }

    public void run() {
        int debugFlag = ChartState.debugFlag;
        String requestString = this.requestKey.toString();
        this.owner.setRequestKey(requestString);
        String id = this.requestKey.getId();
        this.owner.setRequestId(id);
        Instrument2 instrument2 = this.owner.chartModel.getClient().getInstrumentCache().find(this.owner.instrumentKey);
        FiveSecBarRouters routers = AppContext.getInstance().getBarRouterRegistry().getRouters(instrument2);
        // With the flag at zero, a missing router set or router ends the run quietly, after the
        // key and id are already recorded.
        if (debugFlag == 0 && routers == null) {
            return;
        }
        FiveSecBarRouter router = routers.findRouterById(this.requestValue);
        if (debugFlag == 0 && router == null) {
            return;
        }
        router.subscribe(this.owner.chartModel.getBarListener());
    }

}
