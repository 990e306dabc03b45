package jclient;

import jfix.InstrumentType;

/**
 * Asked for a page of the contract of a conid (PageRequester: a new page that shows it).
 */
interface PageRequestListener {

    void requestPage(int conid, InstrumentType type);
}
