package scanner;

/**
 * Access token of the FilterPanel constructor: only this package holds one.
 */
final class ScannerSetupPanelAccess
{
	static final ScannerSetupPanelAccess TOKEN = new ScannerSetupPanelAccess();

	private ScannerSetupPanelAccess()
	{
	}
}
