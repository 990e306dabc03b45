/*
 * Vector of ConidExchangePair items that can report whether any pair is valid and write itself as
 * a repeating group of fields.
 */
package jfix;

import java.util.Vector;

public class ExchangePairList extends Vector {
	public ConidExchangePair getPair(int i)
	{
		return (ConidExchangePair) super.get(i);
	}

	public boolean containsValid()
	{
		for (int i = 0; i < size(); ++i) {
			ConidExchangePair pair = getPair(i);
			if (pair.isValid()) {
				return true;
			}
		}
		return false;
	}

	public static int sizeOf(ExchangePairList pairs)
	{
		return pairs == null? 0 : pairs.size();
	}

	public static void appendPairs(StringBuffer buff, ExchangePairList pairs)
	{
		// A null list counts as empty, so only the count field 146 with value 0 is written;
		// otherwise each pair adds its conid under 6008 and encoded exchange under 6004.
		int size = sizeOf(pairs);
		BaseMessage.appendField(buff, 146, Integer.toString(size));
		for (int i = 0; i < size; ++i) {
			ConidExchangePair pair = pairs.getPair(i);
			BaseMessage.appendField(buff, 6008, Integer.toString(pair.getConid()));
			BaseMessage.appendField(buff, 6004, Fields.encode(pair.getExchange()));
		}
	}
}
