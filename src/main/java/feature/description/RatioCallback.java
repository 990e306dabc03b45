package feature.description;

import feature.company.ratios.RatioData;

/**
 * A description entry that holds the ratio entries of a contract and is updated as ratio data
 * arrives.
 */
public interface RatioCallback extends DescriptionEntry {

	public void update(RatioData data);

	public DescriptionEntry[] getEntries();
}
