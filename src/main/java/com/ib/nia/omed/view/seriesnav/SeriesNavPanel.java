package com.ib.nia.omed.view.seriesnav;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

import com.ib.jolt.ref.time.TimeRef;
import com.ib.nia.omed.model.control.ViewSettings;
import com.ib.nia.omed.view.seriesnav.SeriesContentPane.SeriesPanelType;
import com.ib.nia.refstore.RefData;
import com.ib.nia.service.DataFeedService;
import com.ib.nia.service.ServiceRegistry;

/*
 * SeriesNavPanel
 * 
 * A series navigation panel.  It can display the series either as a list or as tabs.
 */
public abstract class SeriesNavPanel extends JPanel {

	/**
	 * Used when no view type is stored for this panel's settings key.
	 */
	private SeriesPanelType viewType = SeriesPanelType.TABBED;
	private JMenuBar menuBar = null;

	/*
	 * Frame that holds the series navigation window.
	 */
	private JFrame frame = null;

	/*
	 * Current series in use.
	 */
	private Map panelsByKey = null;

	/*
	 * Window listener for the frame.
	 */
	private WindowListener windowListener = null;

	/*
	 * Whether it's refreshing.
	 */
	private boolean active = false;

	/*
	 * Data feed service for new subscriptions.
	 */
	private DataFeedService service = null;

	/*
	 * A panel to hold the content of the window, list or tabs.
	 */
	private JTabbedPane tabbedPane = null;

	private JPanel cardPanel = null;
	private CardLayout cardLayout = null;
	private JList seriesList = null;
	private Map cardKeys = null;

	/*
	 * If a series hasn't been returned, then we select it when possible.
	 */
	private Object pendingKey = null;

	/*
	 * Whether the panels are being copied into a new view.
	 */
	private boolean rebuilding = false;

	/**
	 * Construct a series panel with a frame.
	 *
	 */
	public SeriesNavPanel(JFrame frame) {
		super();
		this.frame = frame;

		// This must exist before rebuildLayout, which copies every mapped panel into the new view.
		panelsByKey = new HashMap();

		// Called from the constructor, so implementations run before the subclass's own field
		// initializers.
		service = createService();
		frame.addWindowListener(getWindowListener());

		setLayout(new BorderLayout());

		/*
		 * Layout depends on view setting, load it.
		 */
		SeriesPanelType viewType = ViewSettings.getInstance().getViewType(getSettingsKey());
		if (viewType != null)
			this.viewType = viewType;
		frame.setJMenuBar(createMenuBar());

		/*
		 * Update.
		 */
		rebuildLayout();
	}

	/**
	 * Call when series panels need to be removed/added due to view setting changes.
	 */
	private void rebuildLayout() {
		/*
		 * Clear. 
		 */
		removeAll();

		/*
		 * Only show one panel.
		 */
		switch (viewType) {
		// The tab components are dropped so that getSelectedPanel and addPanel only use the list
		// and card components.
		case LIST:
			tabbedPane = null;
			cardPanel = new JPanel();
			cardLayout = new CardLayout();

			cardPanel.setLayout(cardLayout);
			add(cardPanel, BorderLayout.CENTER);

			seriesList = new JList();
			cardKeys = new HashMap();

			seriesList.setModel(new DefaultListModel());
			JScrollPane scroll = new JScrollPane();
			scroll.setPreferredSize(new Dimension(150, 50));
			scroll.setViewportView(seriesList);
			add(scroll, BorderLayout.WEST);

			ListSelectionModel lsm = seriesList.getSelectionModel();
			lsm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			lsm.addListSelectionListener(new ListSelectionHandler(this));

			break;
		// The list and card components are dropped so that only the tabbed pane is used.
		case TABBED:
			cardPanel = null;
			cardLayout = null;
			seriesList = null;
			cardKeys = null;
			tabbedPane = new JTabbedPane();
			add(tabbedPane, BorderLayout.CENTER);

			break;
		}

		/*
		 * Copy in the panels.
		 */
		rebuilding = true;
		for (Object o : panelsByKey.entrySet()) {
			Map.Entry<Object, SeriesPanel> entry = (Map.Entry<Object, SeriesPanel>) o;
			addPanel(entry.getValue());
		}
		rebuilding = false;

		/*
		 * Update.
		 */
		revalidate();
		repaint();
	}

	/**
	 * Create the data feed service.
	 *
	 * @return The data feed service.
	 */
	protected abstract DataFeedService createService();

	/**
	 * Create a series panel.
	 *
	 * @param tr An underlying time reference.
	 * @param ref Initial reference data.
	 *
	 * @return A series panel.
	 */
	protected abstract SeriesPanel createPanel(TimeRef tr, RefData ref);

	/**
	 * Return the key for the time reference object, primarily used as the key for the panels.
	 *
	 * @param tr The time reference object.
	 *
	 * @return A key for the time reference object.
	 */
	protected abstract Object keyOf(TimeRef tr);

	/**
	 * Return a title for the time reference object.
	 *
	 * @param tr The time reference object.
	 *
	 * @return A title for the time reference object.
	 */
	protected abstract String titleOf(TimeRef tr);

	/**
	 * A key for this navigation panel so the view type can be stored separately for each navigation panel.
	 *
	 * @return Setting key for navigation panel view setting.
	 */
	protected abstract String getSettingsKey();

	/**
	 * Add a series.
	 *
	 * @param tr Underlying time reference.
	 * @param ref Initial reference data.
	 *
	 * @return Whether a new panel was added.
	 */
	protected synchronized boolean addSeries(TimeRef tr, RefData ref) {
		// An existing panel is updated in place, so it keeps its position and selection.
		SeriesPanel panel = (SeriesPanel) panelsByKey.get(keyOf(tr));
		boolean added = false;

		if (panel == null) {
			panel = createPanel(tr, ref);
			// When no panel is created, nothing is added and the pending selection is not retried.
			if (panel == null)
				return false;

			// The map is updated before addPanel so that the size check counts this panel and a
			// rebuild includes it.
			panelsByKey.put(keyOf(tr), panel);
			addPanel(panel);
			added = true;
		} else {
			panel.getSeries().update(tr, ref);
		}

		// A selection requested before its series arrived is retried after each add. It is cleared
		// once the panel exists.
		if (pendingKey != null) {
			selectSeries(pendingKey);
		}

		return added;
	}

	/**
	 * Update reference data for a series.
	 *
	 * @param key The key for the series.
	 * @param rd Reference data.
	 */
	protected synchronized void updateSeries(Object key, RefData rd) {
		SeriesPanel panel = (SeriesPanel) panelsByKey.get(key);
		if (panel == null)
			return;

		panel.setRefData(rd);
	}

	/**
	 * Toggle the refreshing state.
	 * @param set Whether the service should be subscribed.
	 */
	private synchronized void setRefreshing(boolean set) {
		/*
		 * Quick return.
		 */
		if (active == set)
			return;

		/*
		 * Set the refresh state.
		 */
		active = set;

		/*
		 * Update subscription state.
		 */
		if (!set)
			ServiceRegistry.getInstance().unsubscribe(service);
		else
			ServiceRegistry.getInstance().subscribe(service);
	}

	/**
	 * The window listener for the navigation window.
	 *
	 * @return A window listener for the navigation window.
	 */
	private WindowListener getWindowListener() {
		// Created once, so the same listener instance is reused on every call.
		if (windowListener == null) {
			windowListener = new WindowCloseHandler(this);
		}
		return windowListener;
	}

	/*
	 * Creates the menu bar.
	 */
	private JMenuBar createMenuBar() {
		/*
		 * Create the menu bar.
		 */
		if (this.menuBar == null) {
			this.menuBar = new JMenuBar();

			/*
			 * Create the file menu.
			 */
			JMenu mFile = new JMenu("File");
			this.menuBar.add(mFile);

			/*
			 * Add the refresh and close menu items.
			 */
			mFile.add(new RefreshAction(this, "Refresh"));
			mFile.add(new JSeparator());
			mFile.add(new CloseAction(this, "Close"));

			/*
			 * View menu.
			 */
			JMenu mView = new JMenu("View");
			this.menuBar.add(mView);

			/*
			 * View types.
			 */
			JRadioButtonMenuItem miTabbedView = new JRadioButtonMenuItem("Tabbed view"); //$NON-NLS-1$
			miTabbedView.setName(SeriesPanelType.TABBED.name());

			JRadioButtonMenuItem miListView = new JRadioButtonMenuItem("List view"); //$NON-NLS-1$
			miListView.setName(SeriesPanelType.LIST.name());

			ButtonGroup bgViewType = new ButtonGroup();
			bgViewType.add(miTabbedView);
			bgViewType.add(miListView);

			/*
			 * Select the current viewtype.
			 */
			if (viewType == SeriesPanelType.TABBED)
				miTabbedView.setSelected(true);
			else
				miListView.setSelected(true);

			/*
			 * Add listeners and items to the menu entry.
			 */
			ViewTypeListener viewTypeListener = new ViewTypeListener(this);
			miTabbedView.addActionListener(viewTypeListener);
			miListView.addActionListener(viewTypeListener);
			mView.add(miTabbedView);
			mView.add(miListView);
		}

		return menuBar;
	}

	/*
	 * Reload all the panels.
	 */
	public void reloadAll() {
		/*
		 * Reload all the panels.
		 */
		ArrayList panels = new ArrayList();
		panels.addAll(panelsByKey.values());

		for (SeriesPanel panel : (List<SeriesPanel>) panels) {
			panel.getSeries().reload();
		}
	}

	/**
	 * Access the view type.
	 *
	 * @return The viewtype.
	 */
	public SeriesPanelType getViewType() {
		return viewType;
	}

	/**
	 * Set the view type.
	 *
	 * Occurs when the menubar is adjusted.
	 *
	 * @param viewType The new view type.
	 */
	public void setViewType(SeriesPanelType viewType) {
		if (viewType == this.viewType)
			return;

		/*
		 * First try to keep the old selected panel selected.
		 */
		SeriesPanel selected = getSelectedPanel();

		/*
		 * Set the new value.
		 */
		this.viewType = viewType;

		/*
		 * Rebuild the panel.
		 */
		rebuildLayout();

		/*
		 * Select the panel.
		 */
		selectPanel(selected);

		/*
		 * Store the setting.
		 */
		ViewSettings.getInstance().setViewType(getSettingsKey(), viewType);
	}

	/**
	 * Remove the series whose keys are not in the given set.
	 *
	 * @param keys The keys of the series to keep.
	 */
	protected void removeMissing(Set keys) {
		/*
		 * Remove all the ones that are no longer present.
		 */
		List toRemove = new ArrayList();
		// The keys are copied so entries can be removed from the map while looping.
		toRemove.addAll(panelsByKey.keySet());

		for (Object key : toRemove) {
			if (!keys.contains(key)) {
				SeriesPanel panel = (SeriesPanel) panelsByKey.get(key);

				panelsByKey.remove(key);
				removePanel(panel);
			}
		}
	}

	/**
	 * Refresh this panel with new series.
	 *
	 * @param series The keys of the series to re-add, in order.
	 */
	protected void refreshSeries(List series) {
		/*
		 * First try to keep the old selected panel selected.
		 */
		SeriesPanel selected = getSelectedPanel();
		ArrayList panels = new ArrayList();
		SeriesPanel panel;

		// Keys with no panel are skipped. Panels that are re-added move to the end in the given
		// order. For example, tabs A,B,C with series [C,A] become B,C,A.
		for (Object key : series) {
			panel = (SeriesPanel) panelsByKey.get(key);

			if (panel != null) {
				removePanel(panel);
				panels.add(panel);
			}
		}

		for (SeriesPanel seriesPanel : (List<SeriesPanel>) panels) {
			addPanel(seriesPanel);
		}

		/*
		 * Select the panel.
		 */
		selectPanel(selected);
	}

	/**
	 * Add the panel to either the card panel (list) or tabbed panel.
	 * @param panel The series panel to add.
	 */
	private void addPanel(SeriesPanel panel) {
		/*
		 * Only show one panel.
		 */
		switch (viewType) {
		case LIST:
			/*
			 * Add the label to the list.
			 */
			String title = titleOf(panel.getSeries().getTimeRef());
			((DefaultListModel) seriesList.getModel()).addElement(title);

			/*
			 * Add the panel, index by the label.
			 */
			cardPanel.add(panel, title);
			cardKeys.put(title, panel);

			/*
			 * Select the first entry when it is the only one.
			 */
			if (seriesList.getModel().getSize() == 1) {
				// The first panel added is shown without the user having to select it.
				seriesList.setSelectedIndex(0);
			}

			/*
			 * Too many series, use the list view.
			 */
			if (panelsByKey.size() > 20) {
				setViewType(SeriesPanelType.LIST);
			}

			break;
		case TABBED:
			/*
			 * Add a tab.
			 */
			tabbedPane.add(titleOf(panel.getSeries().getTimeRef()), panel);

			/*
			 * Too many tabs, switch to the list view.
			 */
			if (!rebuilding && panelsByKey.size() > 20) {
				setViewType(SeriesPanelType.LIST);
			}

			break;
		}
	}

	private void removePanel(SeriesPanel panel) {
		/*
		 * Only show one panel.
		 */
		switch (viewType) {
		case LIST:
			/*
			 * Remove the label from the list.
			 */
			String title = titleOf(panel.getSeries().getTimeRef());
			((DefaultListModel) seriesList.getModel()).removeElement(title);

			/*
			 * Remove the panel card from the card panel.
			 */
			cardPanel.remove(panel);
			cardKeys.remove(title);

			break;
		case TABBED:
			/*
			 * Remove the tab.
			 */
			tabbedPane.remove(panel);
			break;
		}
	}

	/**
	 * Return the selected panel in the window.
	 * @return The selected panel.
	 */
	private SeriesPanel getSelectedPanel() {
		/*
		 * Only show one panel.
		 */
		switch (viewType) {
		case LIST:
			// The selected value is a title. This returns null when nothing is selected.
			return (SeriesPanel) cardKeys.get(seriesList.getSelectedValue());
		case TABBED:
			return (SeriesPanel) tabbedPane.getSelectedComponent();
		}

		return null;
	}

	/**
	 * Select the specified panel in the window.
	 * @param panel The panel to select.
	 */
	private void selectPanel(SeriesPanel panel) {
		/*
		 * Return if null.
		 */
		if (panel == null)
			return;

		/*
		 * Only show one panel.
		 */
		switch (viewType) {
		case LIST:
			String title = titleOf(panel.getSeries().getTimeRef());

			// Selecting the title fires ListSelectionHandler, which shows the matching card.
			seriesList.setSelectedValue(title, true);

			break;
		case TABBED:
			/*
			 * Select the tab.
			 */
			tabbedPane.setSelectedComponent(panel);
			break;
		}
	}

	/**
	 * Select a series panel.
	 * @param key Key of the series panel.
	 */
	public void selectSeries(Object key) {
		SeriesPanel panel = (SeriesPanel) panelsByKey.get(key);

		// An unknown key is kept until addSeries adds a panel for it. Any later call replaces it.
		if (panel == null) {
			pendingKey = key;
			return;
		} else {
			pendingKey = null;
			selectPanel(panel);
		}
	}

	/**
	 * Used for internal event handling.
	 * @return The series list.
	 */
	static JList getSeriesList(SeriesNavPanel panel) {
		// Package-level access for the event handler classes.
		return panel.seriesList;
	}

	/**
	 * Used for internal event handling.
	 * @return The card panel.
	 */
	static JPanel getCardPanel(SeriesNavPanel panel) {
		return panel.cardPanel;
	}

	/**
	 * Used for internal event handling.
	 * @return The card layout.
	 */
	static CardLayout getCardLayout(SeriesNavPanel panel) {
		return panel.cardLayout;
	}

	/**
	 * Used for internal event handling.
	 */
	static void setActive(SeriesNavPanel panel, boolean set) {
		panel.setRefreshing(set);
	}

	/**
	 * Used for internal event handling.
	 */
	static JFrame getFrame(SeriesNavPanel panel) {
		return panel.frame;
	}
}
