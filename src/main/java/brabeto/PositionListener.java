package brabeto;

import portfolio.PortfolioUpdateListener;

import talrenex.Contract;

/**
 * The Risk Navigator's listener on the position reports of the session: it hands each report to
 * the IA controller, which updates the default account's model once it is ready. Reports that come
 * while no controller was created are left alone.
 */
public class PositionListener implements PortfolioUpdateListener {

    public void handlePortfolioUpdate(Contract contract) {
        if (BrabeToController.isCreated()) {
            BrabeToController.getInstance().handlePortfolioUpdate(contract);
        }
    }
}
