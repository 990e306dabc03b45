package feature.description;

import java.util.ArrayList;
import java.util.List;

import feature.company.ratios.RatioData;

import jclient.Instrument2;

import trader.common.tag.MenuTag;

/**
 * Builds the description text of one contract: its own section followed by the ratio section
 * that arrives later. Listeners are told each time the text is rebuilt.
 */
public class DescriptionBuilder {

	private static MenuTag[] excludedTags = new MenuTag[0];

	private final Instrument2 instrument;
	private final DescriptionSection section;
	private final DescriptionHtmlBuilder html = new DescriptionHtmlBuilder();
	private final List<Runnable> listeners = new ArrayList<Runnable>();
	private DescriptionSection ratioSection;
	private String text = "";

	public DescriptionBuilder(Instrument2 instrument, DescriptionSection section) {
		this.instrument = instrument;
		this.section = section;
		build();
	}

	/**
	 * Tags hidden from every description by the exclusion filter.
	 */
	public static MenuTag[] getExcludedTags() {
		return excludedTags;
	}

	public static void setExcludedTags(MenuTag[] tags) {
		excludedTags = tags == null ? new MenuTag[0] : tags;
	}

	static void updateRatio(DescriptionBuilder builder, RatioData data) {
		builder.ratioSection = data == null ? null : data.getSection();
	}

	/**
	 * True when key names the contract this builder describes.
	 */
	static boolean isRelevant(DescriptionBuilder builder, Object key) {
		if (key == null || builder.instrument == null) {
			return false;
		}
		return key.equals(Integer.valueOf(builder.instrument.getConid()))
				|| key.equals(builder.instrument.getSymbol())
				|| key.equals(builder.instrument);
	}

	static void refresh(DescriptionBuilder builder) {
		builder.build();
		for (int i = 0; i < builder.listeners.size(); i++) {
			builder.listeners.get(i).run();
		}
	}

	public void addListener(Runnable listener) {
		listeners.add(listener);
	}

	public String getText() {
		return text;
	}

	private void build() {
		ItemFilter filter = new ExclusionFilter();
		section.setSource(instrument);
		StringBuffer buffer = new StringBuffer("<html><body>");
		buffer.append(html.buildTable(section, filter, true));
		if (ratioSection != null) {
			ratioSection.setSource(instrument);
			buffer.append(html.buildTable(ratioSection, filter, true));
		}
		buffer.append("</body></html>");
		text = buffer.toString();
	}
}
