package feature.spread.chain;

/**
 * Access token of the EditStateList constructor: only this package holds one.
 */
final class PrivateAccess
{
	static final PrivateAccess TOKEN = new PrivateAccess();

	private PrivateAccess()
	{
	}
}
