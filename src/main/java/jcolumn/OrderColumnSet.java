/*
 * Always-available column codec with a fixed layout whose primary and secondary parts both have
 * size 24. Its basic keys are the secondary basic ids, and its detail and extra keys are the
 * detail and secondary detail ids minus the excluded ids.
 */
package jcolumn;

class OrderColumnSet extends ColumnCodec {

	OrderColumnSet(String name) {
		super(name, null);
	}

	@Override
	protected int[] getBasicKeys() {
		return secondaryBasicColumnIds();
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	protected int[] getDetailKeys() {
		IntSet set = new IntSet(null);
		set.addValues(detailColumnIds());
		set.addValues(secondaryDetailColumnIds());
		// The excluded ids are removed after both lists are added, so they drop out even when
		// either list contains them.
		set.removeValues(excludedColumnIds());
		return set.toIntArray();
	}

	@Override
	protected int[] getExtraKeys() {
		return getDetailKeys();
	}

	@Override
	public Layout createLayout() {
		Layout layout = super.createLayout();
		layout.setFixed(true);
		layout.getPrimary().setSize(24);
		layout.getSecondary().setSize(24);
		return layout;
	}

	@Override
	public void customizeDetailColumns(Columns table) {
		// Detail columns lose the excluded ids and gain the clearing column.
		table.removeIds(excludedColumnIds());
		table.addIds(ColumnSetIds.CLEARING_ID);
	}
}
