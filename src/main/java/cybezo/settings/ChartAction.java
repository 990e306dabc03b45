/*
 * Describes a chart action by an integer key, with a name, title, category, description and hidden
 * flag that are not serialized. On reading, readResolve replaces the object with whatever the
 * chart factory returns for the key. The action makes TraderAction objects for a context and
 * places a ToolbarButton for itself on a toolbar. An ActionResolver supplies the action and
 * decides whether the button is added, removed or moved. addToPanel provides such a resolver,
 * bound to one chart and one toolbar item.
 */
package cybezo.settings;

import com.ib.chart.ChartModel;

import jclient.AppResources;

import ji18n.Language;

import jtoolbar.ToolbarButton;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;
import mivalia.Xmlable;

import trader.action.NamedAction;
import trader.action.ToolAction;
import trader.action.TraderAction;
import trader.common.IconCatalog;

public class ChartAction implements Xmlable, IReadResolvable, DontObfuscate {
    private static final long serialVersionUID = 1;
    /**
     * This is the only serialized field, and readResolve looks the action up by it.
     */
    private int m_key;
    
    private transient String title;
    private transient String name;
    private transient IconCatalog category;
    private transient String description;
    private transient boolean hidden;
    
    /**
     * Made lazily by getTraderAction and kept out of serialization.
     */
    private transient TraderAction action;

    public final int getKey() {
        return m_key;
    }

    public final String getName() {
        return name;
    }
    
    public final String getTitle() {
        return title;
    }
    
    public final IconCatalog getCategory() {
        return category;
    }
    
    public final String getDescription() {
        return description;
    }
    
    public final boolean isHidden() {
        return hidden;
    }
    
    public boolean isSeparator() {
        return false;
    }

    protected ChartAction() {
    }

    public ChartAction(int key, String name, String title) {
        this(key, name, title, false);
    }
    
    public ChartAction(int key, String name, String title, boolean hidden) {
        this(key, name, null, title, null, hidden);
    }
    
    public ChartAction(int key, String name, IconCatalog category, String title, String description) {
        this(key, name, category, title, description, false);
    }
    
    public ChartAction(int key, String name, IconCatalog category, String title, String description, boolean hidden) {
        this.m_key = key;
        this.name = name;
        this.category = category;
        this.title = title;
        this.description = description;
        this.hidden = hidden;
    }

    public final String getTypeName() {
        return "ChartAction";
    }

    public boolean hasCategory() {
        return category != null;
    }
    
    public boolean isSpecial() {
        return false;
    }

    /**
     * Actions that are not special come with the application.
     */
    public boolean isBuiltIn() {
        return !isSpecial();
    }
    
    @Override
    public String toString() {
        String s = name;
        // When AdjustmentSettings.isNotEmpty rejects the name, the result is the empty string
        // rather than a translation.
        s = AdjustmentSettings.isNotEmpty(name) ? Language.translate(name) : "";
        return s;
    }
    
    public TraderAction createAction(Object context) {
        // Without a category, the description is also passed as null, so neither one reaches the
        // TraderAction.
        return category != null ?
            new TraderAction(context, name, category, title, description, null, false)
                : new TraderAction(context, name, null, title, null, null, false);
    }

    /**
     * Returns null and changes nothing when the action has no category or the resolver yields no
     * action. Otherwise the button is attached to the toggle and added to the container.
     * Visibility is checked first, removability second and movability last, and only the first one
     * that holds takes effect.
     */
    public ToolbarButton addToToolbar(ToolBarContainer toolbar, ActionResolver actionResolver, ActionToggle actionToggle) {
        ToolbarButton toolbarItem = null;
        if (hasCategory()) {
            TraderAction act = (TraderAction) actionResolver.resolveAction(this);
            if (act == null) {
                return toolbarItem;
            }
            toolbarItem = new ToolbarButton(act);
            toolbarItem.setText((String)null);  // toolbar buttons show no text
            toolbar.attachItem(actionToggle, toolbarItem);
            toolbar.add(toolbarItem);
            
            if (actionResolver.isVisible(act)) {
                toolbar.addItem(toolbarItem);
            } else if (actionResolver.isRemovable(act)) {
                toolbar.removeItem(toolbarItem);
            }
            else if (actionResolver.isMovable(act)) {
                toolbar.replaceItem(toolbarItem);
            }
        }
        
        return toolbarItem;
    }
    
    /**
     * Adds the item's button to a chart's toolbar: actions are made on the chart, and the button
     * stays on the bar while the item is shown.
     */
    public ToolbarButton addToPanel(ToolBarContainer panel, final ChartModel chart, final ChartToolbarItem item) {
        // The resolver ignores its action arguments. Visibility and removal both follow only
        // whether the item is shown, so exactly one of them holds and the button is never moved. A
        // name lookup succeeds only for this action's own name.
        return addToToolbar(panel, new ActionResolver() {
            public ToolAction resolveAction(ChartAction act) {
                return act.createAction(chart);
            }

            public NamedAction findActionByName(String actionName) {
                return AdjustmentSettings.stringsEqual(actionName, name) ? createAction(chart) : null;
            }

            public boolean isVisible(ToolAction jact) {
                return item.isShown();
            }

            public boolean isRemovable(ToolAction jact) {
                return !item.isShown();
            }

            public boolean isMovable(ToolAction jact) {
                return false;
            }
        }, item);
    }

    public boolean matchesAction(TraderAction action) {
        String actionTitle = action.getTitle();
        return AdjustmentSettings.stringsEqual(actionTitle, title);
    }
    
    public TraderAction getTraderAction() {
        // Built once from the category alone and then reused on later calls.
        if (action == null) {
            action = new TraderAction(getCategory());
        }
        return action;
    }

    /**
     * The transient fields are not read back from the stream, so the object that the chart factory
     * returns for the stored key takes the place of the one that was read.
     */
    public Object readResolve() {
        return AppResources.chartFactory.getAction(m_key);
    }
}
