package trader.option.data;

import jclient.Instrument2;

/**
 * One strike of an option chain as a row of the option trader's chain table: its call (first) and
 * its put (second), either of which may be Instrument2.UNSET. Entries of the same two contracts
 * are equal; they sort by chain (getKey), then by strike.
 */
public class OptionChainEntry implements Comparable
{
	private final Instrument2 first;
	private final Instrument2 second;

	/** A null contract counts as Instrument2.UNSET. */
	public OptionChainEntry(Instrument2 first, Instrument2 second)
	{
		this.first = first == null ? Instrument2.UNSET : first;
		this.second = second == null ? Instrument2.UNSET : second;
	}

	public Instrument2 getFirst() { return first; }

	public Instrument2 getSecond() { return second; }

	/** The contract that stands for the entry: the first, or the second where the first is unset. */
	public Instrument2 getInstrument()
	{
		return first != Instrument2.UNSET ? first : second;
	}

	/**
	 * The chain of the entry: the symbol key of its contract and its expiry; empty when both
	 * contracts are unset.
	 */
	public String getKey()
	{
		Instrument2 i = getInstrument();
		return i == Instrument2.UNSET ? "" : i.getSymbolKey() + " " + i.getExpiry();
	}

	/** The name of the chain of the entry, as a row of the chain shows it: symbol and expiry. */
	public String getName()
	{
		Instrument2 i = getInstrument();
		return i == Instrument2.UNSET ? "" : i.getSymbol() + " " + i.getExpiry();
	}

	/** The strike of the entry's contract; 0 when both are unset. */
	public double getStrike()
	{
		Instrument2 i = getInstrument();
		return i == Instrument2.UNSET ? 0 : i.getStrike();
	}

	public int compareTo(Object o)
	{
		OptionChainEntry e = (OptionChainEntry) o;
		int c = getKey().compareTo(e.getKey());
		return c != 0 ? c : Double.compare(getStrike(), e.getStrike());
	}

	public boolean equals(Object o)
	{
		if (!(o instanceof OptionChainEntry))
			return false;
		OptionChainEntry e = (OptionChainEntry) o;
		return first == e.first && second == e.second;
	}

	public int hashCode()
	{
		return System.identityHashCode(first) * 31 + System.identityHashCode(second);
	}

	public String toString()
	{
		return getName() + " " + getStrike();
	}
}
