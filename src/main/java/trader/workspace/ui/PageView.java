package trader.workspace.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.AppContext;
import jclient.TableView;

import trader.tab.Page;
import trader.tab.PageList;

/**
 * The pages of the main window shown side by side with a navigator: the navigator lists the
 * pages by title, and the view shows the page picked there (the view of the main window's
 * selected page at first).
 */
public class PageView extends JPanel {
    private final AppContext context;
    private final DefaultListModel pages = new DefaultListModel();
    private final JList navigator = new JList(pages);

    public PageView(AppContext context) {
        super(new BorderLayout());
        this.context = context;
        setOpaque(false);
        navigator.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        navigator.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    showPage((Page) navigator.getSelectedValue());
                }
            }
        });
        reload();
    }

    /** The list of the pages, which the side panel shows beside the view. */
    public Component getNavigator() {
        return navigator;
    }

    /** Lists the pages of the main window again and selects the one it shows. */
    public void reload() {
        TableView window = context.getTabFactory().getMainWindow();
        PageList list = window.getPages();
        pages.clear();
        for (int i = 0; i < list.size(); i++) {
            pages.addElement(list.get(i));
        }
        navigator.setSelectedValue(window.getSelectedPage(), true);
    }

    /** Shows the view of the page, which becomes the selected page of the main window. */
    private void showPage(Page page) {
        removeAll();
        if (page != null) {
            page.select();
            if (page.getView() instanceof Component) {
                add((Component) page.getView(), BorderLayout.CENTER);
            }
        }
        revalidate();
        repaint();
    }
}
