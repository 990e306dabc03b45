package feature.configure.panels.custom.monitored_panels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;

import jcolumn.Layout;

import feature.configure.data_holders.layout.LayoutTab;
import feature.configure.panels.generic.ConfigurePanel;
import trader.configuration.data.LayoutSectionView;

/**
 * A page of the configuration window that shows the layouts of the monitored panels, one tab each.
 */
public class MonitoredPanelsPage extends ConfigurePanel {

    private final JTabbedPane m_tabs = new JTabbedPane();
    private final List<LayoutSectionView> m_views = new ArrayList<LayoutSectionView>();
    private final List<Layout> m_layouts = new ArrayList<Layout>();

    public MonitoredPanelsPage() {
        addComponent(m_tabs, 1, 100);
    }

    /** Adds the tab that shows the layout: its columns and its colors. */
    public void addTab(LayoutTab tab, Layout layout) {
        LayoutSectionView view = new LayoutSectionView(null, tab.getTitle(), layout.getColumns(), null, layout,
                null, true, true, getClient().getFeatureSelector());
        m_views.add(view);
        m_layouts.add(layout);
        m_tabs.addTab(tab.getTitle(), view);
    }

    /** Shows the colors of each layout as they are now. */
    @Override
    public void load() {
        for (int i = 0; i < m_views.size(); i++) {
            m_views.get(i).applyDataToView();
        }
    }

    /** Stores the columns and colors shown in each layout, and the tables showing it follow. */
    @Override
    public void save(boolean onAppClose) {
        for (int i = 0; i < m_views.size(); i++) {
            m_views.get(i).scrapeDataFromView();
            m_layouts.get(i).apply();
        }
    }

    /** Brings the tab to the front; a tab that the page does not have leaves the selection. */
    public void select(LayoutTab tab) {
        int index = m_tabs.indexOfTab(tab.getTitle());
        if (index >= 0) {
            m_tabs.setSelectedIndex(index);
        }
    }
}
