package jalrotor.portfolio;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * Tells the user, once, that positions were adjusted by a corporate action; the model posts it
 * when the first adjusted position arrives and the history has not been reviewed yet.
 */
class HistoryUpdater implements Runnable
{
	final PortfolioTableModel model;

	HistoryUpdater(PortfolioTableModel model)
	{
		this.model = model;
	}

	public void run()
	{
		model.fireTableDataChanged();
		AdjustmentSettings.showMessage(null, Language.get("Adjusted_Positions"));
	}
}
