/*
 * Bill variant of the fixed style that only renames its labels; code, priority and the
 * ContractInfo2 description come from FixedStyle, whose labeled form therefore starts with "Bill".
 */
package jfix;

import talrenex.Contract;
import talrenex.Execution;
import trader.common.tag.Tags;

class BillStyle extends FixedStyle {
	BillStyle()
	{
	}

	@Override
	public String toString()
	{
		return "BILL";
	}

	@Override
	public String getLabel()
	{
		return "Bill";
	}

	@Override
	public String getTagLabel()
	{
		return Tags.BILL_TAG.getText();
	}

	@Override
	public String describeContract(Contract contract)
	{
		return "Bill";
	}

	@Override
	public String describeContract(Execution exec, boolean labeled, boolean spread)
	{
		return "Bill";
	}
}
