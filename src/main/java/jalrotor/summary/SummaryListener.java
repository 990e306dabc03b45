package jalrotor.summary;

/**
 * Told by the summary filter when the account it lets through has changed, so the summary view
 * refreshes.
 */
public interface SummaryListener {

	void requestRefresh();
}
