/*
 * Suspends RecorderService, builds one OrderPanel and runs OrderPanelLoader.preload before the
 * wizard's first real use, then resumes the recorder. When AdjustmentSettings.stateToggled is set,
 * it sets DetailsTabController.prefetchToggled to the opposite of the value read at start.
 */
package feature.details;

import feature.details.order.components.OrderPanel;
import feature.details.order.components.OrderPanelLoader;
import feature.search.recorder.RecorderService;

import jutils.AdjustmentSettings;

class WizardPrefetchTask implements Runnable {
	
	private final DetailsTabController outer;

	WizardPrefetchTask(DetailsTabController detailsTabController) {
		this.outer = detailsTabController;
	}

	public void run() {
		
		boolean prefetchLocal = DetailsTabController.prefetchToggled;
		    		
		RecorderService.getInstance().setSuspended(true);
		
		// creates an order panel ahead of its first use
		new OrderPanel();
				
		OrderPanelLoader.preload();
		RecorderService.getInstance().setSuspended(false);
		
		if (AdjustmentSettings.stateToggled) {
			DetailsTabController.prefetchToggled = !prefetchLocal;
		}
	}
}
