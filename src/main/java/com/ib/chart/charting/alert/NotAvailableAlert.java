/*
 * AlertManager variant with fixed placeholder answers: a not-available contract, no setting type,
 * the label "N/A", and a selection that does nothing.
 */
package com.ib.chart.charting.alert;

import jclient.Instrument2;

import belvalio.chart.SettingType;

class NotAvailableAlert extends AlertManager
{
	@Override
	protected Instrument2 getContract()
	{
		return Instrument2.NOT_AVAILABLE;
	}

	@Override
	protected SettingType getSettingType()
	{
		return SettingType.NONE;
	}

	@Override
	protected String getLabel()
	{
		return "N/A";
	}

	@Override
	protected void onSelect()
	{
		// do nothing
	}
}
