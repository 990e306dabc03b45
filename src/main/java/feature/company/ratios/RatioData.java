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

	/** The ratios of the set as a section: a labelled value each, in the order they came. */
	public static RatioData of(RatioSet set) {
		DescriptionSection section = new DescriptionSection();
		for (java.util.Iterator it = set.getTokens().iterator(); it.hasNext();) {
			String token = (String) it.next();
			section.addEntry(new feature.description.ValueEntry(new trader.common.tag.MenuTag(token), set.get(token)));
		}
		return new RatioData(section);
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
