package belvalio;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import mivalia.DontObfuscate;

/**
 * Persisted page setup for printing: orientation, paper size and the printable area, in points.
 */
public class PrintPageSettings implements DontObfuscate {
    private int m_orientation = PageFormat.PORTRAIT;
    private double m_paperWidth;
    private double m_paperHeight;
    private double m_imageableX;
    private double m_imageableY;
    private double m_imageableWidth;
    private double m_imageableHeight;

    /** @return the settings of the default page format of the platform */
    public static PrintPageSettings createDefault() {
        PrintPageSettings settings = new PrintPageSettings();
        settings.setPageFormat(new PageFormat());
        return settings;
    }

    public void setPageFormat(PageFormat format) {
        Paper paper = format.getPaper();
        m_orientation = format.getOrientation();
        m_paperWidth = paper.getWidth();
        m_paperHeight = paper.getHeight();
        m_imageableX = paper.getImageableX();
        m_imageableY = paper.getImageableY();
        m_imageableWidth = paper.getImageableWidth();
        m_imageableHeight = paper.getImageableHeight();
    }

    /** @return a page format with these settings */
    public PageFormat getPageFormat() {
        PageFormat format = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(m_paperWidth, m_paperHeight);
        paper.setImageableArea(m_imageableX, m_imageableY, m_imageableWidth, m_imageableHeight);
        format.setPaper(paper);
        format.setOrientation(m_orientation);
        return format;
    }

    public int getOrientation() {
        return m_orientation;
    }
}
