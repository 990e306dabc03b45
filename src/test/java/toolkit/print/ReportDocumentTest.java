/*
 * Counts the pages that report documents and print job lists produce by printing them into an
 * in-memory image. The tests check that sections spill onto further pages, that a cleared document
 * prints one page, that a job prints its parts in turn, and that empty table cells read as blank
 * text.
 */
package toolkit.print;

import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ReportDocumentTest {

    /**
     * Asks for page 0, 1, 2 and so on, each on a fresh graphics context, until the answer is not
     * PAGE_EXISTS; the index at that point is the page count. The printable must give some other
     * answer in the end, or the loop does not end.
     */
    private static int pages(Printable printable) throws Exception {
        PageFormat pf = new PageFormat();
        BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        int n = 0;
        while (true) {
            Graphics g = img.createGraphics();
            int result = printable.print(g, pf, n);
            g.dispose();
            if (result != Printable.PAGE_EXISTS) {
                return n;
            }
            n++;
        }
    }

    /**
     * Every row leaves its third cell null, which the last test reads back as blank text.
     */
    private static DefaultTableModel rows(int n) {
        DefaultTableModel model = new DefaultTableModel(new Object[] { "Symbol", "Position", "Value" }, 0);
        for (int i = 0; i < n; i++) {
            model.addRow(new Object[] { "S" + i, Integer.valueOf(i), null });
        }
        return model;
    }

    @Test
    public void reportSectionsRunOverAsManyPagesAsTheyNeed() throws Exception {
        ReportDocument doc = new ReportDocument();
        doc.setTitle("Account report");
        doc.addSection("Account Balance", "Cash 100\nEquity 200");
        doc.addSeparator();
        doc.addSection("Portfolio", new Fields(rows(10), null));
        // A two-line text section, a separator and ten table rows all fit on a single page.
        assertEquals(1, pages(doc));
        // Three hundred rows, printed in columns 0 and 2 only, must need at least two more pages;
        // the test sets only this lower bound.
        doc.addSectionColumns("Long portfolio", new Fields(rows(300), null), new int[] { 0, 2 });
        int many = pages(doc);
        assertEquals(true, many >= 3);
        doc.clear();
        assertEquals(true, doc.isEmpty());
        // Even an empty document answers page 0, so it still counts as one page.
        assertEquals(1, pages(doc));
    }

    @Test
    public void jobPrintsItsPartsOneAfterTheOther() throws Exception {
        ReportDocument one = new ReportDocument();
        one.addLine("one page");
        ReportDocument long2 = new ReportDocument();
        long2.addTable("rows", new PrintTable(rows(300)));
        PrintJobList job = new PrintJobList();
        job.addPrintable("first", one);
        job.addPrintable("second", long2);
        // The job's total is the single page of the first part plus every page of the second.
        assertEquals(1 + pages(long2), pages(job));
        job.clearPrintables();
        // With no parts left, the job has no page 0 at all.
        assertEquals(0, pages(job));
    }

    @Test
    public void tableTextOfEmptyCellsIsBlank() {
        PrintTable table = new PrintTable(rows(2));
        assertEquals("S1", table.getText(1, 0));
        // Row 1 holds "S1", 1 and null, so column 2 reads as the empty string; allColumns lists
        // all three columns of the model.
        assertEquals("", table.getText(1, 2));
        assertEquals(3, table.allColumns().length);
    }
}
