package portfolio;

/**
 * Which portfolio a portfolio page loads. A page is built for one kind, and loading it anew takes
 * the kind to load; {@link #a} is the default kind, the one a new page and a new stock loan tab
 * start with.
 */
public enum PortfolioKind {
	a
}
