/*
 * On service readiness, caches as the license flag whether the registry finds a LICENSE service
 * keyed ANYEXCH, DEFAULT instrument type and "*".
 */
package jclient;

import jconnection.service.ServiceKey;
import jconnection.service.ServiceReadyListener;
import jconnection.service.ServiceType;
import jfix.InstrumentType;

class AnyExchangeCheck implements ServiceReadyListener {
    public void onReady() {
        AppResources.setCachedLicense(Boolean.valueOf(AppContext.getInstance().getServiceRegistry().find(new ServiceKey("ANYEXCH", InstrumentType.DEFAULT, "*", ServiceType.LICENSE)) != null));
    }
}
