package feature.configure.panels.custom.monitored_panels;

import java.awt.Component;

import javax.swing.JTabbedPane;

import feature.configure.data_holders.layout.LayoutTab;
import feature.configure.panels.generic.ConfigurePanel;

/**
 * A page of the configuration window that shows the layouts of the monitored panels, one tab each.
 */
public class MonitoredPanelsPage extends ConfigurePanel {

    private final JTabbedPane m_tabs = new JTabbedPane();

    public MonitoredPanelsPage() {
        addComponent(m_tabs, 1, 100);
    }

    /** Adds the panel that the tab shows. */
    public void addTab(LayoutTab tab, Component panel) {
        m_tabs.addTab(tab.getTitle(), panel);
    }

    /** Brings the tab to the front; a tab that the page does not have leaves the selection. */
    public void select(LayoutTab tab) {
        int index = m_tabs.indexOfTab(tab.getTitle());
        if (index >= 0) {
            m_tabs.setSelectedIndex(index);
        }
    }
}
