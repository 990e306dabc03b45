package trader.tab;

/**
 * A tab page as the panels shown in it see it.
 */
public interface PageContext {
}
