package jcolumn.graphic;

import jcolumn.ColumnOption;
import jcolumn.TickerColumn;

/**
 * A ticker column that can draw its cells in one of several faces, chosen from its menu.
 */
public abstract class AbstractMultipleFaceColumn extends TickerColumn
{
	private FaceType m_face;

	protected AbstractMultipleFaceColumn(int id, int group, ColumnOption option, FaceType face)
	{
		super(id, group, option);
		m_face = face;
	}

	/**
	 * The faces this column can draw.
	 */
	protected abstract FaceType[] getFaces();

	public boolean supportsFace(FaceType face)
	{
		for (FaceType supported : getFaces())
		{
			if (supported == face)
			{
				return true;
			}
		}
		return false;
	}

	public FaceType getFace()
	{
		return m_face;
	}

	public void setFace(FaceType face)
	{
		if (supportsFace(face))
		{
			m_face = face;
			if (m_layout != null)
			{
				m_layout.refresh();
			}
		}
	}
}
