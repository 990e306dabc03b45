/*
 * AlertManager variant tied to one contract. Its label and id string are computed once, while the
 * setting type is looked up in the workspace contract settings on every call.
 */
package com.ib.chart.charting.alert;

import com.ib.chart.ChartWindow;

import solleza.ChartUtils;

import jclient.Instrument2;

import cybezo.settings.ChartWindowManager;

import belvalio.chart.SettingType;

public class SettingsLinkAlert extends AlertManager
{
	private final Instrument2 contract;
	private final String label;
	private final String contractId;

	@Override
	protected Instrument2 getContract()
	{
		return contract;
	}

	public SettingsLinkAlert( Instrument2 contract)
	{
		this.contract = contract;

		this.label = ChartUtils.symbolKey( this.contract);
		// The id becomes its decimal string, e.g. 1234 gives "1234". That string is the key for
		// the settings lookup and the name passed when the alert is selected.
		this.contractId = Integer.toString( this.contract.getContractId());
	}

	@Override
	protected SettingType getSettingType()
	{
		return getContext().getWorkspace().getContractSettings().get( contractId).getSettingType();
	}

	@Override
	protected String getLabel()
	{
		return label;
	}

	@Override
	protected void onSelect()
	{
		// The window argument is passed as null; only the contract id string is supplied.
		ChartWindowManager.renameWindow( (ChartWindow) null, contractId);
	}
}
