package trader.configuration.data.button;

/**
 * The buttons of the SLB tab. The tab starts with no buttons of its own; the user adds them in the
 * buttons section, and they are saved with the SLB configuration apart from other kinds.
 */
public class SlbButtonsMgr extends ButtonsMgr
{
	private static final long serialVersionUID = 1L;
}
