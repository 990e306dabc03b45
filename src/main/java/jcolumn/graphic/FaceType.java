package jcolumn.graphic;

import ji18n.Language;

/**
 * How a multiple-face column draws its cells.
 */
public enum FaceType
{
	TEXT("Face_Text"),
	BAR("Face_Bar"),
	BAR_AND_TEXT("Face_Bar_and_Text");

	private final String m_key;

	FaceType(String key)
	{
		m_key = key;
	}

	public String getLabel()
	{
		return Language.get(m_key);
	}
}
