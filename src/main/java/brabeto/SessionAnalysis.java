package brabeto;

import riskenv.ia.BrabeToIf;
import riskenv.ia.PortfolioIf;

/**
 * The portfolio analysis of the session: it analyses the portfolio of the default account's model,
 * and starting it starts that model.
 */
class SessionAnalysis implements BrabeToIf {

    final BrabeToController controller;

    SessionAnalysis(BrabeToController controller) {
        this.controller = controller;
    }

    public void init() {
        controller.getDefaultController().init();
    }

    public PortfolioIf getPortfolio() {
        return controller.getDefaultController().getPortfolio();
    }
}
