/*
 * Pairs one table column's description with a shown flag and acts as a header item whose text is
 * the translated column description. Package code builds instances, shown by default. The flag is
 * read and written through shown and setShown, and toggleShown flips it.
 */
package cybezo.settings;

import java.io.Serializable;

import ji18n.Language;

import jtable.basic.HeaderItem;

import mivalia.DontObfuscate;

public class ColumnFilter implements HeaderItem, Serializable, DontObfuscate
{
    private static final long serialVersionUID = 1L;

    public ColumnDescription getColumnDescription()
    {
        return m_columnDescription;
    }

    private ColumnDescription m_columnDescription;

    // Accessors
    public boolean shown()
    {
        return m_shown;
    }

    public void setShown(boolean shown)
    {
        m_shown = shown;
    }

    private boolean m_shown;

    // Construction
    private ColumnFilter()
    {

    }

    ColumnFilter(ColumnDescription aColumnDescription)
    {
        this(aColumnDescription, true);
    }

    ColumnFilter(ColumnDescription aColumnDescription, boolean aIsShown)
    {
        m_columnDescription = aColumnDescription;
        m_shown = aIsShown;
    }

    // Operations
    public void toggleShown()
    {
        // When ChartWindowConfig.controlFlag is 0 the value is inverted, so true becomes false;
        // otherwise the same value is written back.
        boolean isShown = shown();

        if (ChartWindowConfig.controlFlag == 0)
        {
            isShown = !isShown;
        }

        setShown(isShown);
    }

    // HeaderItem implementation
    public boolean isRequired()
    {
        return false;
    }

    public String getHeaderText()
    {
        return Language.translate(getColumnDescription().getDescription());
    }

}
