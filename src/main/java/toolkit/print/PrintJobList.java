/*
 * Joins several Printables into one job, one part after another. For a page number, print finds
 * the part that owns it by counting the pages of each earlier part, then asks that part for its
 * own page number. Pages are counted by drawing the part on a scratch image until it reports no
 * page, or until MAX_PAGES.
 */
package toolkit.print;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts of one print job, each printed after the other on pages of its own, for an account.
 */
public class PrintJobList implements Printable {
    /** Most pages one part may have; a part that never ends is cut there. */
    private static final int MAX_PAGES = 1000;

    /**
     * Parallel lists: entry i of names labels entry i of printables, so both are always added to
     * and cleared together.
     */
    private final List names = new ArrayList();
    private final List printables = new ArrayList();
    private String account;

    public synchronized void clearPrintables() {
        names.clear();
        printables.clear();
    }

    public synchronized void addPrintable(String name, Printable printable) {
        names.add(name);
        printables.add(printable);
    }

    public synchronized int size() {
        return printables.size();
    }

    public synchronized String getName(int index) {
        return (String) names.get(index);
    }

    public synchronized void setAccount(String account) {
        this.account = account;
    }

    public synchronized String getAccount() {
        return account;
    }

    /** The pages of all parts in turn. */
    public synchronized int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        // Page number where the current part starts in the whole job. With parts of 2 and 3 pages,
        // page 3 skips part 0 (pages 0–1), so first is 2 and part 1 prints its page 1.
        int first = 0;
        for (int i = 0; i < printables.size(); i++) {
            Printable p = (Printable) printables.get(i);
            int pages = countPages(p, pf);
            if (pageIndex < first + pages) {
                return p.print(g, pf, pageIndex - first);
            }
            first += pages;
        }
        return NO_SUCH_PAGE;
    }

    private static int countPages(Printable p, PageFormat pf) throws PrinterException {
        // BufferedImage rejects a width or height of zero, hence the minimum of 1.
        BufferedImage scratch = new BufferedImage(
                Math.max(1, (int) pf.getWidth()), Math.max(1, (int) pf.getHeight()), BufferedImage.TYPE_INT_RGB);
        int pages = 0;
        while (pages < MAX_PAGES) {
            Graphics g = scratch.createGraphics();
            try {
                if (p.print(g, pf, pages) != PAGE_EXISTS) {
                    break;
                }
            } finally {
                g.dispose();
            }
            pages++;
        }
        return pages;
    }
}
