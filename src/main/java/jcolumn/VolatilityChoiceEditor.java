package jcolumn;

import veldaren.EditorComponent;

/**
 * The volatility editor of a volatility order: a volatility for the whole order, or one per leg
 * of a combo, offered under the per-leg label.
 */
class VolatilityChoiceEditor extends EditorComponent
{
	private final OrdVolatilityColumn m_column;

	VolatilityChoiceEditor(OrdVolatilityColumn column)
	{
		m_column = column;
	}

	/**
	 * True when the per-leg entry is chosen instead of one volatility.
	 */
	public boolean isPerLeg()
	{
		return OrdVolatilityColumn.getPerLegLabel().equals(getText());
	}
}
