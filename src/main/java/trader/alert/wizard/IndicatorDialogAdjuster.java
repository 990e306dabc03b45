package trader.alert.wizard;

import com.ib.support.indicator.IBaseIndicatorDialogConfig;
import com.ib.support.indicator.IDialogAdjuster;

/**
 * The dialog adjuster of the indicator settings page: the indicator's view finds the configs of
 * its base indicators in the page's preview panel.
 */
class IndicatorDialogAdjuster implements IDialogAdjuster {

	private final IndicatorAlertPanel page;

	IndicatorDialogAdjuster(IndicatorAlertPanel page) {
		this.page = page;
	}

	/** The page has no input price selector: the source is picked on the indicator condition page. */
	public void setInputPriceVisible(boolean visible) {
	}

	public IBaseIndicatorDialogConfig[] getBaseAverageDialogConfigs() {
		return IndicatorAlertPanel.previewPanelOf(this.page).getConfigs();
	}
}
