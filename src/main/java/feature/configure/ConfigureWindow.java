package feature.configure;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.AppContext;

import ji18n.Language;

import jutils.AdjustmentSettings;

import feature.blotter.BlotterPage;
import feature.configure.data_holders.layout.LayoutTab;
import feature.configure.panels.custom.CustomPanel;
import feature.configure.panels.custom.HotkeysPanel;
import feature.configure.panels.custom.ViewOptionsPanel;
import feature.configure.panels.custom.monitored_panels.MonitoredPanelsPage;
import feature.configure.panels.generic.ConfigurePanel;
import feature.configure.plugins.custom.CustomConfigPlugin;
import trader.configuration.data.ConfigFactory;
import trader.configuration.data.ConfigPage;
import trader.configuration.data.SettingsPage;
import trader.action.ValidationException;
import trader.common.tag.Tags;

import belvalio.OptionTraderSettings;

import norveza.ClickTraderConfig;
import norveza.ClickTraderConfigPage;

/**
 * The configuration window: its sections listed on the left, the page of the chosen section on
 * the right. A page loads the settings when it is first shown; OK and Apply save every page shown
 * since the last save, and a page that refuses its values is shown with the refused field
 * focused.
 */
public class ConfigureWindow extends JDialog {

    private final Map<String, ConfigurePanel> pages = new LinkedHashMap<String, ConfigurePanel>();
    private final List<ConfigurePanel> shown = new ArrayList<ConfigurePanel>();
    private final DefaultListModel sectionModel = new DefaultListModel();
    private final JList sectionList = new JList(sectionModel);
    private final CardLayout cards = new CardLayout();
    private final JPanel pagePanel = new JPanel(cards);
    private final List<String> keys = new ArrayList<String>();

    /** The section of the order presets. */
    public static final String PRESETS = "Order_Presets";

    /** The section of the display, portfolio and completed-order settings (CustomPanel). */
    public static final String GENERAL = "General";

    /** The section of the view options (ViewOptionsPanel), which the View menu opens. */
    public static final String VIEW_OPTIONS = "View_options";

    /** The section of the main window's hotkeys (HotkeysPanel). */
    public static final String HOTKEYS = "Hotkeys";

    /** The section of the layouts of the monitored panels (MonitoredPanelsPage). */
    public static final String MONITORED_PANELS = "Manual_Order_Entry";

    /** The section of the option trader's settings (OptionTraderConfigAction). */
    public static final String OPTION_TRADER = "Option_Trader";

    public ConfigureWindow(Frame owner) {
        super(owner, Language.get("Configuration"), false);
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        sectionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        sectionList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = sectionList.getSelectedIndex();
                if (!e.getValueIsAdjusting() && index >= 0) {
                    showPage(keys.get(index));
                }
            }
        });
        JButton okButton = new JButton(Language.get("OK"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (apply()) {
                    setVisible(false);
                }
            }
        });
        JButton applyButton = new JButton(Language.get("Apply"));
        applyButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                apply();
            }
        });
        JButton cancelButton = new JButton(Language.get("Cancel"));
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                shown.clear();
                setVisible(false);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(applyButton);
        buttons.add(cancelButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(sectionList), BorderLayout.WEST);
        getContentPane().add(pagePanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(800, 600);
        // The first section: the session's order defaults (Configure Order Defaults opens it).
        CustomConfigPlugin presets = new CustomConfigPlugin(new ConfigContext(AppContext.getInstance()));
        presets.setRoot(AppContext.getInstance().getOrderDefaultSet().getOrderDefaultRoot());
        addPage(PRESETS, presets.createConfigPanel());
        // below it the presets of each instrument type (the root's links), each a section of its own
        for (int i = 0; i < presets.getChildCount(); i++) {
            belvalio.OrderDefaultLink link = (belvalio.OrderDefaultLink) presets.getChildAt(i);
            addPage(link.getLabel(), presets.createPanel(link));
        }
        // The layouts of the blotter's manual order entry, which its column and rapid
        // configuration actions open.
        MonitoredPanelsPage monitored = new MonitoredPanelsPage();
        monitored.addTab(LayoutTab.ORDER_ENTRY, BlotterPage.getEntryLayout());
        addPage(MONITORED_PANELS, monitored);
        addPage(GENERAL, new CustomPanel());
        addPage(VIEW_OPTIONS, new ViewOptionsPanel());
        addPage(HOTKEYS, new HotkeysPanel());
        if (AppContext.getInstance().isAdvisor()) {
            // the advisor's account groups, which the allocation panel's configure action opens
            addPage(trader.common.tag.Tags.GROUP_ALLOCATION.getKey(), new jfa.groups.GroupsPage(AppContext.getInstance().getFAController()));
            // and allocation profiles (the profile allocation panel's configure action)
            addPage(trader.common.tag.Tags.PROFILE_ALLOCATION.getKey(), new jfa.profiles.ProfilesPage(AppContext.getInstance().getFAController()));
        }
        ClickTraderConfig bookTrader = AppContext.getInstance().getSettings().getTraderSettings().getClickTraderConfig();
        addSettingsPage(Tags.CLICK_TRADER_PAGE.getKey(), new ClickTraderConfigPage(null, bookTrader));
        addPage(OPTION_TRADER, new OptionTraderPage());
        // a user who reports orders to OATS sets the defaults of the reports
        if (AppContext.getInstance().isOatsUser())
            addSettingsPage(Tags.OATS.getKey(), new feature.oats.config.OatsConfigPageController(AppContext.getInstance().getSettings().getTraderSettings().getOatsSettings()));
    }

    /** The option trader's settings (OptionTraderSettings), the section that its Config action opens. */
    private static class OptionTraderPage extends ConfigurePanel {
        private final JCheckBox grouped = new JCheckBox(Language.get("Group_runs_of_strikes"));
        private final JCheckBox filtered = new JCheckBox(Language.get("Keep_chains_to_filter"));

        OptionTraderPage() {
            addComponent(grouped, 1, 0);
            addComponent(filtered, 1, 0);
            addComponent(new JPanel(), 1, 100);
        }

        protected void loadValues() {
            OptionTraderSettings settings = AppContext.getInstance().getSettings().getTraderSettings().getSettings();
            grouped.setSelected(settings.getFlag());
            filtered.setSelected(settings.isFiltered());
        }

        protected void saveValues(boolean onAppClose) {
            OptionTraderSettings settings = AppContext.getInstance().getSettings().getTraderSettings().getSettings();
            settings.setFlag(grouped.isSelected());
            settings.setFiltered(filtered.isSelected());
        }
    }

    /**
     * Adds a settings page as a section: its component is filled from the settings when the
     * section is shown, and saved back when the user applies it; a refused value is shown.
     */
    private void addSettingsPage(String key, final SettingsPage settingsPage) {
        final JComponent component = settingsPage.createComponent(null);
        ConfigurePanel panel = new ConfigurePanel() {
            protected void loadValues() {
                settingsPage.populateComponent(component);
            }

            protected void saveValues(boolean onAppClose) throws ConfigureException {
                try {
                    settingsPage.saveComponent(component);
                } catch (ValidationException e) {
                    throw new ConfigureException(e.getMessage());
                }
            }
        };
        panel.addComponent(component, 2, 100);
        addPage(key, panel);
    }

    /** Adds a section; its key is its language key and the name it is opened by. */
    public void addPage(String key, ConfigurePanel page) {
        if (pages.put(key, page) == null) {
            keys.add(key);
            sectionModel.addElement(Language.get(key));
        }
        pagePanel.add(page, key);
    }

    /**
     * Adds the settings pages that the features gave (key to trader.configuration.data.ConfigFactory):
     * the first page its factory makes becomes the section of the key, the others sections of
     * their own.
     */
    public void addConfigPages(Map<?, ?> factories) {
        for (Map.Entry<?, ?> entry : factories.entrySet()) {
            ConfigPage[] made = ((ConfigFactory) entry.getValue()).createPages();
            for (int i = 0; made != null && i < made.length; i++) {
                addSettingsPage(i == 0 ? (String) entry.getKey() : made[i].getTag().getKey(), made[i]);
            }
        }
    }

    public ConfigurePanel getPage(String key) {
        return pages.get(key);
    }

    /** The page of the section selected in the list; null while none is selected. */
    public ConfigurePanel getSelectedPanel() {
        int index = sectionList.getSelectedIndex();
        return index < 0 ? null : pages.get(keys.get(index));
    }

    /**
     * Opens the window on the section; an unknown key opens it where it was, and no key (null) on
     * the first section when it was on none yet.
     */
    public void showSection(String key) {
        selectSection(key);
        setLocationRelativeTo(getOwner());
        setVisible(true);
        toFront();
    }

    /**
     * Opens the window on the section of the page (a page it does not hold, or null, opens it where
     * it was), placed over the frame given, or over its owner when that is null; modal or not.
     */
    public void open(ConfigurePanel page, Frame over, boolean modal) {
        String key = null;
        for (Map.Entry<String, ConfigurePanel> entry : pages.entrySet()) {
            if (entry.getValue() == page) {
                key = entry.getKey();
            }
        }
        setModal(modal);
        selectSection(key);
        setLocationRelativeTo(over != null ? over : getOwner());
        setVisible(true);
        toFront();
    }

    /** Selects the key's section and shows its page; null keeps the one selected, or the first. */
    private void selectSection(String key) {
        int index = keys.indexOf(key);
        if (key == null) {
            index = Math.max(sectionList.getSelectedIndex(), 0);
            key = keys.get(index);
        }
        if (index >= 0) {
            sectionList.setSelectedIndex(index);
            showPage(key);
        }
    }

    private void showPage(String key) {
        ConfigurePanel page = pages.get(key);
        if (page == null) {
            return;
        }
        if (!shown.contains(page)) {
            page.load();
            shown.add(page);
        }
        cards.show(pagePanel, key);
    }

    /**
     * Saves every page shown since the last save, then the settings file. The first page that
     * refuses its values stops the save: it is shown, its message too, and its field takes the
     * focus.
     */
    public boolean apply() {
        for (Iterator<ConfigurePanel> it = shown.iterator(); it.hasNext();) {
            ConfigurePanel page = it.next();
            try {
                page.save(false);
            } catch (ConfigureException e) {
                showPage(keyOf(page));
                sectionList.setSelectedIndex(keys.indexOf(keyOf(page)));
                if (e.isShowMessage() && AdjustmentSettings.hasText(e.getMessage())) {
                    AdjustmentSettings.showError(this, e.getMessage());
                }
                e.focusField();
                return false;
            }
        }
        shown.clear();
        // what is applied is kept in the settings file
        AppContext.getInstance().saveSettings();
        // The page on screen stays shown: what is changed on it after Apply is saved as well.
        if (getSelectedPanel() != null) {
            shown.add(getSelectedPanel());
        }
        return true;
    }

    private String keyOf(ConfigurePanel page) {
        for (Iterator<Map.Entry<String, ConfigurePanel>> it = pages.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, ConfigurePanel> entry = it.next();
            if (entry.getValue() == page) {
                return entry.getKey();
            }
        }
        return null;
    }
}
