package jcolumn;

import feature.slb.SlbFeeRateView;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Securities-lending column whose display can be flipped between the fee rate and the rebate rate
 * (see DisplayTypeMenuItem). The cell shows the text of the row's fee rate view, or the fee rate
 * itself when the instrument has no such view.
 */
public abstract class SlbFlipableColumn extends TickerColumn
{
	protected SlbFlipableColumn(int id, int group, ColumnOption option)
	{
		super(id, group, option);
	}

	protected abstract Object getFeeRate(RowType row);

	protected abstract String getFeeRateText(SlbFeeRateView view);

	@Override
	public Object getDisplayValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return null;
		}
		Object data = ins.getSlbData();
		if (data instanceof SlbFeeRateView)
		{
			return getFeeRateText((SlbFeeRateView)data);
		}
		return getFeeRate(row);
	}
}
