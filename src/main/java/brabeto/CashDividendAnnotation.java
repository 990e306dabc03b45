package brabeto;

import riskenv.ia.BrabeToIf;
import riskenv.ia.PortfolioIf;

/**
 * The portfolio analysis of the session: it analyses the portfolio of the default account's model,
 * and starting it starts that model.
 */
class CashDividendAnnotation implements BrabeToIf {

    final BrabeToController controller;

    CashDividendAnnotation(BrabeToController controller) {
        this.controller = controller;
    }

    public void init() {
        controller.getDefaultController().init();
    }

    public PortfolioIf getPortfolio() {
        return controller.getDefaultController().getPortfolio();
    }
}
