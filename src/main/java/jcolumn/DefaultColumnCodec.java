/*
 * Column codec that is always available. Its basic keys join the basic and basic-extra ids, and
 * its detail keys, which also serve as extra keys, depend on a layout setting.
 */
package jcolumn;

class DefaultColumnCodec extends ColumnCodec {

	DefaultColumnCodec(String name) {
		super(name, null);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	protected int[] getBasicKeys() {
		return combine(basicColumnIds(), basicExtraColumnIds());
	}

	@Override
	protected int[] getDetailKeys() {
		// With the alternate-columns setting on, the alternate detail ids replace the detail extra
		// ids as the ids combined with the detail ids.
		int[] leftOvers = jclient.AppContext.getInstance().getLayoutSettings().useAlternateColumns()
						  ? alternateDetailColumnIds : detailExtraColumnIds();
		return combine(detailColumnIds(), leftOvers);
	}

	@Override
	protected int[] getExtraKeys() {
		return getDetailKeys();
	}
}
