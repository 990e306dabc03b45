package feature.company.ratios;

import feature.description.DescriptionSection;

/**
 * The ratios of one instrument as the description panel shows them: a section of entries, one per
 * ratio.
 */
public class RatioData {

	private final DescriptionSection section;

	public RatioData(DescriptionSection section) {
		this.section = section;
	}

	public DescriptionSection getSection() {
		return section;
	}

	/**
	 * True when there is no section or it holds no entries.
	 */
	public boolean isEmpty() {
		return section == null || section.getEntryCount() == 0;
	}
}
