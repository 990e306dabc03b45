package jalrotor;

/**
 * Tag type of the package-level constructor of {@link PortfolioManagerAction}: it tells that constructor apart from
 * the private one and carries nothing, so callers pass null.
 */
interface AccountFrameAccess {
}
