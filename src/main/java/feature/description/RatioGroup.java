package feature.description;

import javax.swing.SwingUtilities;

import feature.company.ratios.RatioData;

import jclient.Instrument2;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The ratio entries of a description: those of the contract's ratios as they came last. Each new
 * set has the description built again, once its builder has taken the set too.
 */
class RatioGroup implements RatioCallback {

	private final DescriptionBuilder builder;
	private DescriptionEntry[] entries = NO_ENTRIES;

	RatioGroup(DescriptionBuilder builder) {
		this.builder = builder;
	}

	public void update(RatioData data) {
		entries = data == null ? NO_ENTRIES : data.getSection().getEntries();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DescriptionBuilder.refresh(builder);
			}
		});
	}

	public DescriptionEntry[] getEntries() {
		return entries;
	}

	public MenuTag getTag() {
		return Tags.FUNDAMENTALS;
	}

	public void bindSource(Instrument2 source) {
		for (int i = 0; i < entries.length; i++) {
			entries[i].bindSource(source);
		}
	}
}
