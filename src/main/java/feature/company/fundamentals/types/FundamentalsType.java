package feature.company.fundamentals.types;

import app.dependency.TrServer;

/**
 * The kinds of fundamentals that a query asks the trading server for, each under the request
 * kind of the server (TrServer).
 */
public enum FundamentalsType {

    /** The company details of the contract: its names, description and industry. */
    DEFAULT(TrServer.COMPANY_DETAILS);

    private final String kind;

    private FundamentalsType(String kind) {
        this.kind = kind;
    }

    /** The request kind the trading server knows the fundamentals by. */
    public String getKind() {
        return kind;
    }
}
