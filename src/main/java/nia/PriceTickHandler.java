/*
 * Turns price ticks from a PriceMath into last, close and bid/ask updates on the owning service,
 * with every price scaled by the contract's multiplier. Contracts still in the service's
 * awaiting-first-price set take a one-time path that writes whatever fields are present without
 * validation. After that, only changed fields are written, and prices that fail isValidPrice are
 * sent as NaN.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.PriceMath;
import jclient.Updatable;

import jmarketrules.MarketRules;

class PriceTickHandler implements Updatable
{

	final ContractDataService host;
	
	public PriceTickHandler( ContractDataService containing) 
	{
		host = containing;
	}

	@Override
	public void update2(ObserverRegistry arg) 
	{
		final PriceMath math = (PriceMath) arg;
		final Instrument2 contract = math.getInstrument();
		final ContractID conid = new ContractID( contract.getConid());
		final String source = contract.getSource();
		long now = ContractDataService.getTimestamp( host);
		MarketRules rules = contract.getMarketRules();
		// Without market rules the multiplier is 1. For example, a bid of 2.5 with a multiplier of
		// 100 is passed on as 250, and a missing bid or ask becomes NaN.
		int multiplier = rules == null ? 1: rules.getMultiplier();
		double bid = !math.hasBid() ? Double.NaN : math.getBid() * multiplier;

		double ask = !math.hasAsk() ? Double.NaN : math.getAsk() * multiplier;

		// the first prices of a contract are taken as they come
		if (ContractDataService.getAwaitingFirstPrice( host).contains(conid))
		{
			// num counts the fields written; the contract leaves the awaiting set only when at
			// least one was written, so a tick that carries no prices keeps it waiting.
			int num = 0;

			if( math.hasLast())
			{
				num++;		
				double iv = math.getLast() * multiplier;
				ContractDataService.updateLast( host, conid, source, iv, now);
			}
			
			if( math.hasClose())
			{
				num++;
				double last = math.getClose() * multiplier;
				ContractDataService.updateClose( host, conid, source, last, now);
			}
			else if( math.hasLast())
			{
				num++;
				double iv = math.getLast() * multiplier;
				ContractDataService.updateClose( host, conid, source, iv, now);
			}

			if (math.hasBid() || math.hasAsk())
			{
				num++;
				ContractDataService.updateBidAsk( host, conid, source, bid, ask, now);
			}

			if (num > 0)
			{
				LogWriter.Debug( PriceTickHandler.this, new Object[]{"First price arrives ", conid});
				ContractDataService.getAwaitingFirstPrice( host).remove(conid);
			}
			// The first tick for a contract is not also run through the change checks below.
			return;
		}

		if (math.isLastChanged())
		{
			double sp = math.getLast() * multiplier;
			// An invalid price is sent as NaN rather than dropped, so the service still receives
			// the update with its timestamp.
			if( !ContractDataService.isValidPrice( host, sp))
				sp = Double.NaN;
			ContractDataService.updateLast( host, conid, source, sp, now);
		}

		if (math.isCloseChanged())
		{
			double sp = math.getClose() * multiplier;
			if( !ContractDataService.isValidPrice( host, sp))
				sp = Double.NaN;
			ContractDataService.updateClose( host, conid, source, sp, now);
		}

		// Only the first matching branch writes bid/ask, and every branch writes the same
		// validated pair. A bid change counts only when getUpdateMode() is 0, and non-zero skip
		// flags end the call before a change to the spread alone is written.
		if (math.isQuoteChanged())
		{
			ContractDataService.updateBidAsk( host, conid, source,  ContractDataService.isValidPrice( host, bid) ? bid : Double.NaN,  ContractDataService.isValidPrice( host, ask) ? ask : Double.NaN, now);
		}
		else if (math.getUpdateMode() == 0 && math.isBidChanged())
			ContractDataService.updateBidAsk( host, conid, source,  ContractDataService.isValidPrice( host, bid) ? bid : Double.NaN,  ContractDataService.isValidPrice( host, ask) ? ask : Double.NaN, now);
		else if (math.isAskChanged())
			ContractDataService.updateBidAsk( host, conid, source,  ContractDataService.isValidPrice( host, bid) ? bid : Double.NaN,  ContractDataService.isValidPrice( host, ask) ? ask : Double.NaN, now);
		else if (math.getSkipFlags() != 0)
			return;
		else if (math.isSpreadChanged())
			ContractDataService.updateBidAsk( host, conid, source,  ContractDataService.isValidPrice( host, bid) ? bid : Double.NaN,  ContractDataService.isValidPrice( host, ask) ? ask : Double.NaN, now);
}

}
