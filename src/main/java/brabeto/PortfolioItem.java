package brabeto;

/**
 * A position (ExpandRequest) or a book (a PortfolioBase) of the risk analysis: what the listener
 * registry keeps one entry for. Items are told apart by identity.
 */
interface PortfolioItem {
}
