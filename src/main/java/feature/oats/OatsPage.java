/*
 * Builds the OATS reports tab. The constructor takes the session's OATS manager from the app
 * context, creates the table model with this page as its OatsContext, puts the table in a scroll
 * pane inside the page's view, and wires a one-item popup menu. The page is both the OatsContext
 * and the content provider of the table, so the table reaches the manager, the report list, the
 * layout stores and the popup handler through it. Closing the tab tells the base class first, then
 * releases the table, the model and the page content.
 */
package feature.oats;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import java.awt.BorderLayout;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import feature.oats.data.OatsManager;
import feature.oats.data.OatsReport;
import feature.oats.data.OatsReportList;
import feature.oats.table.OatsReportTable;
import feature.oats.table.OatsReportTableModel;

import jclient.AppContext;
import jclient.OrderData;

import ji18n.Language;

import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The OATS reports tab: the table of the reports the session's OATS manager holds. Its popup menu
 * deletes the selected reports on the server.
 */
public class OatsPage extends Page implements OatsContext, IContentProvider {

    public static final TabKind OATS = new TabKind("OatsReports");

    private final OatsManager manager;
    private final OatsReportTableModel model;
    private final OatsReportTable table;
    private final ComponentPage content;
    private final View view = new View();
    private final JPopupMenu popupMenu = new JPopupMenu();
    /**
     * Per-page stores that this page hands out as its IContentProvider, so each open tab keeps its
     * own layout settings, panels and tags.
     */
    private final Map settingsStore = new HashMap();
    private final PanelRegistry panelRegistry = new PanelRegistry();
    private final TagRegistry tagRegistry = new TagRegistry();
    /**
     * The menu holds only a delete item, so it is shown only when at least one report is selected;
     * a right click on an empty selection does nothing.
     */
    private final PopupHandler popupHandler = new PopupHandler() {
        public void showPopup(MouseEvent e) {
            if (table.getSelectedReports().length > 0) {
                popupMenu.show(table, e.getX(), e.getY());
            }
        }
    };

    public OatsPage(AppContext context, OatsContent settings) {
        super(context, settings);
        manager = context.getOatsManager();
        // The model is built before the table because the table constructor takes it, and both get
        // this page so they can read the manager and reports through the context.
        model = OatsReportTableModel.create(this);
        table = new OatsReportTable(this, model);
        view.add(new JScrollPane(table), BorderLayout.CENTER);
        content = new ComponentPage(null, view);
        JMenuItem delete = new JMenuItem(Language.get("Delete"));
        delete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is read when the item fires, not when the menu opened, and each
                // selected report goes to manager.sendNew in turn.
                OatsReport[] reports = table.getSelectedReports();
                for (int i = 0; i < reports.length; i++) {
                    manager.sendNew(reports[i]);
                }
            }
        });
        popupMenu.add(delete);
    }

    public OatsManager getManager() {
        return manager;
    }

    public OatsReportList getReports() {
        return manager.getReports();
    }

    /**
     * The page implements IContentProvider itself, so the stores above are what the table gets.
     */
    public IContentProvider getContentProvider() {
        return this;
    }

    public PopupHandler getPopupHandler() {
        return popupHandler;
    }

    public Map getSettingsStore() {
        return settingsStore;
    }

    public PanelRegistry getPanelRegistry() {
        return panelRegistry;
    }

    public TagRegistry getTagRegistry() {
        return tagRegistry;
    }

    @Override
    public String getKey() {
        return OATS.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return OATS;
    }

    @Override
    public String getTitle() {
        return Language.get("OATS_Reports");
    }

    /** The report table, which the tab frame shows. */
    @Override
    public PageView getView() {
        return view;
    }

    /** The OATS tab has no hotkeys of its own. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    /**
     * The async flag is not used here: refreshing only repaints the table from the data the model
     * already holds.
     */
    @Override
    public void refresh(boolean async) {
        table.repaint();
    }

    /** The component that shows the OATS tab. */
    private static final class View extends JPanel implements PageView {
        View() {
            super(new BorderLayout());
        }
    }

    @Override
    public void onClose(TabFrame parent) {
        // The base class is told first, then the table, model and page content are released in
        // that order.
        super.onClose(parent);
        table.destroy();
        model.dispose();
        content.close();
    }
}
