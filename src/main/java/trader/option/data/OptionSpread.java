package trader.option.data;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elrelin.Contract;

/**
 * The call and the put of one strike of an option chain, the two sides of a row of the option
 * trader's chain table. A side the chain lacks is the empty leg.
 */
public class OptionSpread
{
	private OptionLeg leg1 = OptionLeg.NONE;
	private OptionLeg leg2 = OptionLeg.NONE;

	public OptionSpread(OptionLeg call, OptionLeg put)
	{
		this.leg1 = call == null ? OptionLeg.NONE : call;
		this.leg2 = put == null ? OptionLeg.NONE : put;
	}

	/** The call. */
	public OptionLeg getLeg1() { return leg1; }

	/** The put. */
	public OptionLeg getLeg2() { return leg2; }

	/**
	 * The spreads of the options among the contracts (the matches of a contract filter): one per
	 * symbol, expiry and strike, in the order their first option comes, the call as first leg and
	 * the put as second. Contracts of another right than call ('C') or put ('P') are left out.
	 */
	public static OptionSpread[] fromFilters(List contracts)
	{
		Map spreads = new LinkedHashMap();
		for (Iterator i = contracts.iterator(); i.hasNext();)
		{
			Contract c = (Contract) i.next();
			char right = Character.toUpperCase(c.getRight());
			if (right != 'C' && right != 'P')
				continue;
			String key = c.getSymbol() + " " + c.getExpiry() + " " + c.getStrike();
			OptionSpread spread = (OptionSpread) spreads.get(key);
			if (spread == null)
			{
				spread = new OptionSpread(null, null);
				spreads.put(key, spread);
			}
			if (right == 'C')
				spread.leg1 = new OptionLeg(c);
			else
				spread.leg2 = new OptionLeg(c);
		}
		return (OptionSpread[]) spreads.values().toArray(new OptionSpread[spreads.size()]);
	}
}
