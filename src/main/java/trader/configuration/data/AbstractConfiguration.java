/*
 * Serves as the base for a configuration plane whose sections sit in a Swing list model that is
 * built lazily: the first section accessor calls ensureSections, which runs the subclass's
 * loadSections once. Section names, after translation, are looked up to pick a section whose
 * createAction result backs the menu items that createMenuItem and the popup helpers build.
 * fillPluginList reloads the plugin manager and lists the leaf children of this configuration's
 * plugin key. Listeners sit in a set that package code reaches through getListeners. The
 * application context must be set before fillPluginList or anything else that calls
 * getTradingClient.
 */
package trader.configuration.data;

import java.awt.Container;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.ListModel;

import feature.configure.plugins.generic.GenericPlugin;

import jclient.AppContext;
import jclient.popup.BasePopupMenu;

import ji18n.Language;

import veldaren.PluginList;

import jutils.AdjustmentSettings;
import jutils.thread.TaskScheduler;

import trader.action.ToolbarAction;
import trader.common.RowFilter;
import trader.common.tag.Tags;
import trader.common.traverse.TraversalHandler;
import trader.configuration.ConfigurationListener;

/**
 * Defines commonly used attributes/methods of configuration planes
 */
public abstract class AbstractConfiguration implements IConfiguration
{
	/**
	 * Kept in a set, so adding the same listener twice leaves one entry and removing an absent one
	 * does nothing.
	 */
	private transient Set listeners = new HashSet();
	
	/**
	 * The plugin id of this configuration
	 */
	private String m_pluginKey;
	
	/**
	 * Null means the sections were never loaded, which is different from loaded but empty; every
	 * reader goes through ensureSections.
	 */
	private transient DefaultListModel sections;
	private transient String sectionName;
	private transient AppContext tradingClient;
	/**
	 * Created with the object and bound to this instance; runWorker only schedules it.
	 */
	private transient TaskScheduler worker = TaskScheduler.create(new WorkerTask(this));

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Fills the section list; called once when the sections are first needed.
	 */
	public abstract void loadSections();

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Return a reference to our trading client application context
	 * @see AppContext
	 */
	public AppContext getTradingClient() { return tradingClient; }
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Sets the application context returned by getTradingClient.
	 * 
	 * @param tr  The configured application context
	 */
	public final void setTradingClient(AppContext tr) { tradingClient = tr; }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public AbstractConfiguration() {}

	//-----------------------------------------------------------------------------------------------------------------------------------
	public void setPluginKey(String s) { m_pluginKey = s; }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public String getPluginKey() { return m_pluginKey; }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Forces sections to be lazily loaded, and is called prior to any
	 * use of section data.
	 * @see #loadSections
	 * @see #getSection
	 */
	public final void ensureSections()
	{
		// The null check is the only guard, so loadSections runs at most once even if it adds
		// nothing. The model is allocated before loadSections runs so that addSection calls made
		// from inside it find a non-null model and append instead of loading again.
		if( sections != null )
			return;
		
		// allocate new storage for the sections...
		sections = new DefaultListModel();
		
		// fill section specific information...
		loadSections();
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Adds a configuration section
	 * @param cs Configuration section to add
	 */
	public final void addSection(ConfigSection cs)
	{
		// Adding before any read still triggers the initial load, so a section added here comes
		// after the loaded ones.
		ensureSections();
		sections.addElement(cs);
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	public final void removeSection(ConfigSection conf) 
	{ 
		// Removal does not force a load: with nothing loaded there is nothing to remove.
		if( sections == null )
			return;
		
		// Removes only the first equal element and does nothing if it is absent.
		sections.removeElement(conf); 
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public void fillPluginList(PluginList plugins)
	{
		// Reloads first so the lookup below sees the plugin manager's current contents.
		getTradingClient().getPluginManager().reload();
		
		// The cast assumes the plugin for this key is a GenericPlugin; a null result adds no
		// items, but the list is still refreshed.
		GenericPlugin subTree = (GenericPlugin) getTradingClient().getPluginManager().getPlugin(getPluginKey());
		
		if( subTree != null )
			for( int i = 0; i < subTree.size(); i++  )
			{
				GenericPlugin leaf = (GenericPlugin) subTree.get(i);
				// Only leaf children become items; children that are not leaves are skipped, not
				// descended into.
				if( leaf.isLeaf() )
					plugins.add(getTradingClient().getPluginManager().createItem(leaf.getKey(),null));
			}
		
		// Runs even when no item was added.
		plugins.refresh();
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Allow the user configuration subsystem to fulfill requests for
	 * configurable menu items from client applications.
	 * @param parent Parent container
	 * @param pluginName The name of the plugin item
	 */
	public RowFilter showPopup(Container parent, String pluginName, TraversalHandler plm)
	{
		// Wraps the single name in a one-element array so both entry points share the same popup
		// code.
		String a[] = {pluginName};
		return showPopups(parent, a, plm);
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Syntax sugar to show multiple simple popup menus.
	 * @see #showPopup 
	 */
	public RowFilter showPopups(Container parent, String pluginNames[], TraversalHandler plm)
	{
		// Adds one item per name in array order; an empty array still yields a registered popup
		// with no items.
		BasePopupMenu ret = new BasePopupMenu();
		for( int i = 0; i < pluginNames.length; i++ )
			ret.addItem(createMenuItem(pluginNames[i]));
		
		// The popup is registered on the parent together with the traversal handler before it is
		// returned as the filter.
		ret.register(parent,plm);
		return ret;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public JMenuItem createMenuItem(String pg)
	{
		// retrieve the action...
		ToolbarAction action = actionFor(pg);
		// The label is the menu prefix text, one space, then the action's NAME value; prefix P and
		// name N give "P N".
		JMenuItem menuItem = new JMenuItem(Tags.MENU_PREFIX.getText() + " " + action.getValue(Action.NAME));
		menuItem.addActionListener(action);
		return menuItem;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public ToolbarAction actionFor(String sectionName_)
	{
		// retrieve the action...
		String sectionName = Language.translate(sectionName_);
		// The name is translated first, so section names are compared with the translated text.
		int sectionIdx = indexOfSection(sectionName);
		if( sectionIdx == -1 )
		{
			// A missing name is logged and falls back to the first section instead of failing.
			AdjustmentSettings.logError("can't find configuration section with name [" + sectionName + "]");
			sectionIdx = 0;
		}
		
		// Checked after the fallback because index 0 does not exist in an empty list. With 3
		// sections and an unknown name, section 0's action is returned; with 0 sections, a
		// MainToolbarAction named "Main" is returned.
		if( getSectionCount() == 0 )
		{
			return new MainToolbarAction(this,"Main");
		}
		else
		{
			return getSection(sectionIdx).createAction(this);
		}	
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public final ConfigSection getSection(int idx) 
	{ 
		ensureSections();
		// An index outside 0..count-1 makes getElementAt throw ArrayIndexOutOfBoundsException.
		return (ConfigSection) sections.getElementAt(idx); 
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public final ListModel getSectionModel()
	{
		ensureSections();
		// Returns the live model, so list views built on it see later addSection and removeSection
		// calls.
		return sections;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public final int getSectionCount() 
	{ 
		ensureSections();
		return sections.getSize(); 
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Finds the section with the given name
	 * @return idx, or -1 if not found
	 */
	public final int indexOfSection(String key)
	{
		// Stays -1 when nothing matches, including when there are no sections.
		int ret = -1;
		for( int i = 0; i < getSectionCount(); i++ )
		{
			// Exact, case-sensitive comparison; with duplicate names the break makes the first
			// match win.
			if( getSection(i).getName().equals(key) )
			{
				ret = i;
				break;
			}
		}
		return ret;
	}
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public final String getName() { return sectionName; }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public final void setName(String s) { sectionName = s; }
	

	//-----------------------------------------------------------------------------------------------------------------------------------
	public void addListener(ConfigurationListener cl) { listeners.add(cl); }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public void removeListener(ConfigurationListener cl) { listeners.remove(cl); }
	
	//-----------------------------------------------------------------------------------------------------------------------------------
	public void runWorker() { worker.schedule(); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	static Set getListeners(AbstractConfiguration configuration) { return configuration.listeners; }
}
