package jfix;

import feature.market.Filter;

import jclient.Instrument2;

/**
 * Makes the display that a market view shows for a contract of one kind.
 */
public interface DisplayFactory {

	Filter createDisplay(Instrument2 feed);
}
