package trader.option.data;

import elrelin.Contract;

/**
 * One leg of an option spread: the definition of one option of a chain, or the empty leg (NONE)
 * where the chain has no option of that right at the strike.
 */
public class OptionLeg extends Contract
{
	/** The leg of a right the chain lacks at a strike. */
	public static final OptionLeg NONE = new OptionLeg(null);

	private final boolean valid;

	/** The leg of the option definition; null gives an empty leg. */
	public OptionLeg(Contract option)
	{
		valid = option != null && option.getConid() != 0;
		if (option != null)
		{
			setConid(option.getConid());
			setSymbol(option.getSymbol());
			setSecType(option.getSecType());
			setExchange(option.getExchange());
			setCurrency(option.getCurrency());
			setRight(option.getRight());
			setStrike(option.getStrike());
			setMaturityDate(option.getMaturityDate());
			setMaturityMonth(option.getMaturityMonth());
			setLocalSymbol(option.getLocalSymbol());
			setMultiplier(option.getMultiplier());
			setDescription(option.getDescription());
		}
	}

	/** Whether the leg names a known option (one with a contract id). */
	public boolean isValid() { return valid; }
}
