/*
 * Sends one leg request per instrument type for a symbol and account, counts down as responses
 * arrive, and on the last one filters, groups and de-duplicates the legs for the listener.
 * pendingCount is the shared state: requestLegs refuses to start while it is above zero, and
 * responses beyond the expected number are logged and dropped. Both requestLegs and the response
 * handler are synchronized on the loader, so a response cannot interleave with a new request.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.LegRequest;
import jfix.Fields;
import jfix.InstrumentType;

/**
 * Requests the legs of a SMART combination for every instrument type and hands the collected legs to a listener
 */
public class SmartLegLoader
{
	private final String symbol;
	private final String account;
	private List results;
	private int pendingCount;
	private RequestTarget listener;

	public SmartLegLoader(final String symbol, final String account)
	{
		this.symbol = symbol;
		this.account = account;
	}

	public synchronized void requestLegs(RequestTarget listener)
	{
		// A call made while responses are still outstanding is logged and ignored, and the earlier
		// listener still receives the results.
		if (pendingCount > 0)
		{
			jutils.AdjustmentSettings.log("Still processing previous request ");
			return;
		}

		this.listener = listener;
		final InstrumentType[] instruments = InstrumentType.all();
		// With five instrument types, for example, delivery happens on the fifth response.
		pendingCount = instruments.length;
		results = new ArrayList();

		for (InstrumentType instrument : instruments)
		{
			final LegRequest command = new LegRequest(symbol, "", instrument, 0);
			command.setAccount(account);
			jclient.AppContext.getInstance().send(command, new RetrieveLegsCallback(this));
		}
	}

	private synchronized void onLegResponse(elrelin.SecurityDefinition legResponse)
	{
		if (pendingCount == 0)
		{
			jutils.AdjustmentSettings.log("Too many responses for SmartCombo leg request: ");
			return;
		}
		pendingCount--;

		// Each response's contracts are appended to results, which are read only after all
		// responses are in.
		results.addAll(legResponse.getContracts());
		if (pendingCount == 0)
			deliverResults();
	}

	/**
	 * Groups the collected legs by instrument type and route, skips legs whose id was already seen
	 * and passes the result to the listener
	 */
	private void deliverResults()
	{
		final Map<InstrumentType, Map<String, LegGroup>> map = new HashMap<>();
		// Because sorting comes before grouping, when two legs share an id within a group, the one
		// that comes first in comparator order is kept.
		Collections.sort(results, new SmartLegComparator(this));

		for (Object legAsObject : results)
		{
			final elrelin.Contract leg = (elrelin.Contract) legAsObject;
			// Legs for another account, on an excluded exchange, or of an instrument type without
			// SMART support are skipped.
			if (!account.equals(leg.getAccount()))
				continue;

			boolean routingCriteriaMet = Fields.isExcludedExchange(leg.getExchange());
			if (routingCriteriaMet)
				continue;
			if (!isSmart(leg.getInstrumentType()))
				continue;

			String routing = leg.getExchange();
			if (!routing.equals("SMART"))
			{
				// A non-SMART exchange that supports SMART for this type and account is rewritten
				// to SMART on the leg itself, so the leg groups with the SMART legs.
				if (Fields.supportsSmart(routing, leg.getInstrumentType(), leg.getAccount()))
				{
					routing = "SMART";
					leg.setExchange(routing);
				}
			}

			Map<String, LegGroup> dateMap = map.get(leg.getInstrumentType());
			if (dateMap == null)
			{
				dateMap = new HashMap<>();
				map.put(leg.getInstrumentType(), dateMap);
			}

			LegGroup contracts = dateMap.get(routing);
			if (contracts == null)
			{
				contracts = new LegGroup();
				dateMap.put(routing, contracts);
			}

			// Ids are de-duplicated per instrument type and route, so one id can appear once under
			// each route.
			final boolean contains = LegGroup.getIds(contracts).contains(leg.getId());
			if (contains)
				continue;
			LegGroup.getIds(contracts).add(leg.getId());
			LegGroup.getLegs(contracts).add(leg);
		}

		final List combinations = new ArrayList();
		// The flattened list follows HashMap iteration order across groups, not the sorted order.
		for (Map<String, LegGroup> preferredInstruments : map.values())
		{
			for (LegGroup instrumentDetails : preferredInstruments.values())
			{
				combinations.addAll(LegGroup.getLegs(instrumentDetails));
			}
		}
		// With no listener set, the results are discarded.
		if (listener == null)
			return;
		listener.onLegsLoaded(combinations);
	}

	public static boolean isSmart(InstrumentType expiry)
	{
		// Asks RoutingRules whether the type's name supports SMART in the current application
		// context.
		return RoutingRules.isSupported(expiry.getName(), "SMART", jclient.AppContext.getInstance());
	}

	/**
	 * Lets same-package callbacks reach the private, synchronized response handler.
	 */
	static void dispatchResponse(SmartLegLoader loader, elrelin.SecurityDefinition legResponse)
	{
		loader.onLegResponse(legResponse);
	}
}
