package toolkit.print;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

/**
 * A printed report: a title, then lines of text, separators and tables in the order added,
 * running over as many pages as they need. A table that does not fit goes on over the next page
 * under its header again.
 */
public class ReportDocument implements Printable {
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 9);
    private static final Font TITLE_FONT = new Font("SansSerif", Font.BOLD, 12);

    private final List parts = new ArrayList();
    private String title;

    /** Parts are added to the document itself. */
    public ReportDocument getBuilder() {
        return this;
    }

    public synchronized void clear() {
        parts.clear();
        title = null;
    }

    public synchronized void setTitle(String title) {
        this.title = title;
    }

    public synchronized String getTitle() {
        return title;
    }

    public synchronized void addLine(String text) {
        parts.add(text == null ? "" : text);
    }

    public synchronized void addSeparator() {
        parts.add(Separator.INSTANCE);
    }

    public synchronized void addTable(String heading, PrintTable table) {
        parts.add(new Section(heading, table, table.allColumns()));
    }

    /**
     * A section under its heading: a table when the content is one, else its text, one line of
     * the document a line of the text.
     */
    public synchronized void addSection(String heading, Object content) {
        if (content instanceof PrintTable) {
            addTable(heading, (PrintTable) content);
            return;
        }
        parts.add(heading);
        String text = content == null ? "" : content.toString();
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            parts.add(lines[i]);
        }
    }

    /** A table section printing only the given columns, in the order given. */
    public synchronized void addSectionColumns(String heading, Fields fields, int[] columns) {
        parts.add(new Section(heading, fields, columns));
    }

    public synchronized boolean isEmpty() {
        return parts.isEmpty() && title == null;
    }

    /** Number of parts added: lines, separators and tables. */
    public synchronized int getPartCount() {
        return parts.size();
    }

    public synchronized int print(Graphics g, PageFormat pf, int pageIndex) {
        FontMetrics fm = g.getFontMetrics(FONT);
        FontMetrics titleFm = g.getFontMetrics(TITLE_FONT);
        int lineHeight = fm.getHeight();
        int x = (int) pf.getImageableX();
        int top = (int) pf.getImageableY();
        int width = (int) pf.getImageableWidth();
        int bottom = top + (int) pf.getImageableHeight();
        int page = 0;
        int y = top;
        if (title != null) {
            if (pageIndex == 0) {
                g.setFont(TITLE_FONT);
                g.drawString(title, x, y + titleFm.getAscent());
            }
            y += titleFm.getHeight() + lineHeight / 2;
        }
        g.setFont(FONT);
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.get(i);
            if (part instanceof Section) {
                Section section = (Section) part;
                if (section.heading != null) {
                    if (y + 3 * lineHeight > bottom) {
                        page++;
                        y = top;
                    }
                    if (page == pageIndex) {
                        g.drawString(section.heading, x, y + fm.getAscent());
                    }
                    y += lineHeight;
                }
                int row = 0;
                int rows = section.table.getRowCount();
                do {
                    // header and at least one row on a page
                    if (y + 2 * lineHeight > bottom) {
                        page++;
                        y = top;
                    }
                    int fit = Math.max(1, (bottom - y) / lineHeight - 1);
                    int next = Math.min(rows, row + fit);
                    if (page == pageIndex) {
                        section.table.draw(g, x, y, width, y + (next - row + 1) * lineHeight, section.columns, row);
                    }
                    y += (next - row + 1) * lineHeight;
                    row = next;
                } while (row < rows);
            } else {
                if (y + lineHeight > bottom) {
                    page++;
                    y = top;
                }
                if (page == pageIndex) {
                    if (part == Separator.INSTANCE) {
                        g.drawLine(x, y + lineHeight / 2, x + width, y + lineHeight / 2);
                    } else {
                        g.drawString((String) part, x, y + fm.getAscent());
                    }
                }
                y += lineHeight;
            }
        }
        return pageIndex <= page ? PAGE_EXISTS : NO_SUCH_PAGE;
    }

    private static final class Separator {
        static final Separator INSTANCE = new Separator();
    }

    private static final class Section {
        final String heading;
        final PrintTable table;
        final int[] columns;

        Section(String heading, PrintTable table, int[] columns) {
            this.heading = heading;
            this.table = table;
            this.columns = columns;
        }
    }
}
