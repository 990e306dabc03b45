package jclient;

import java.awt.MenuBar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

/**
 * The menu bar of the main frame as the settings reach it: it holds the action that puts the
 * frame's pages in order of their titles.
 */
public class MainMenuBar extends MenuBar {
    private static final long serialVersionUID = 1L;

    private final TabFrame frame;

    /** Puts every page of the frame in order of its title ("ALL"); the selected page stays selected. */
    private final ActionListener sortAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            sortPages();
        }
    };

    public MainMenuBar(TabFrame frame) {
        this.frame = frame;
    }

    public ActionListener getSortAction() {
        return sortAction;
    }

    void sortPages() {
        if (frame.isLocked()) {
            return;
        }
        Page selected = frame.getSelectedPage();
        Page[] pages = frame.getPages().toArray();
        final Collator collator = Collator.getInstance();
        Arrays.sort(pages, new Comparator<Page>() {
            public int compare(Page a, Page b) {
                return collator.compare(String.valueOf(a.getTitle()), String.valueOf(b.getTitle()));
            }
        });
        for (int i = 0; i < pages.length; i++) {
            if (frame.getPages().indexOf(pages[i]) != i) {
                frame.placePage(pages[i], at(i));
            }
        }
        if (selected != null) {
            frame.selectTab(selected);
        }
    }

    /** The placement that puts a page at the index. */
    private static TabLayoutStrategy at(final int index) {
        return new TabLayoutStrategy() {
            public int placeTab(TabFrame frame, Page page, int count) {
                return index;
            }
        };
    }
}
