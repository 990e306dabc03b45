package feature.description;

/**
 * An entry shown as a labelled row. The exclusion filter hides rows whose tag the description
 * builder excludes, unless the row is itself marked as excluded from that check.
 */
public interface EntryRow extends DescriptionEntry {

	public boolean isExcluded();
}
