/*
 * Order filter that matches only orders that are open, not cancelled, and whose contract
 * PositionMatcher matches against the given position.
 */
package jclient;

import jalrorio.PositionMatcher;

public class PositionFilter implements OrderFilter
{

	private final Instrument2 position;

	public PositionFilter( Instrument2 pos) {
		position = pos;
	}


	public boolean matches( Order order)
	{
		if ( !order.isOpen() )
			return false;

		if( order.isCancelled() )
			return false;

		if( !PositionMatcher.matches( position, order.getContract() ) ) 
			return false;

		return true;		
	}	

}
