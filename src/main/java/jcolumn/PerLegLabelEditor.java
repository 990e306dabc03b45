package jcolumn;

import veldaren.EditorComponent;

class PerLegLabelEditor extends EditorComponent {
	PerLegLabelEditor(OrdVolatilityColumn column) {
		super();
		this.column = column;
	}

	final OrdVolatilityColumn column;

	@Override
	public void setText(String text) {
		// A null text never equals the label, so it reaches super.setText.
		if (OrdVolatilityColumn.getPerLegLabel().equals(text)) {
			//keep the current text instead of showing the per-leg label
			return;
		}
		super.setText(text);
	}
}
