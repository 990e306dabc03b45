package trader.action;

import javax.swing.Action;

import ji18n.Language;

import trader.common.IconCatalog;
import trader.common.tag.Tag;

/**
 * Action that can stand on the configurable toolbars: it has a name to be found by, a category
 * icon, a title and a description, and runs on the context it was made for.
 */
public class TraderAction extends TradeAction implements ToolAction, NamedAction {
    private final Object context;
    private final String actionName;
    private final IconCatalog category;
    private final String description;

    public TraderAction() {
        this((Object) null, null, null, null, null, null, false);
    }

    public TraderAction(String title) {
        super(title);
        this.context = null;
        this.actionName = title;
        this.category = null;
        this.description = null;
    }

    public TraderAction(Tag tag) {
        super(tag);
        this.context = null;
        this.actionName = tag.getKey();
        this.category = null;
        this.description = null;
    }

    public TraderAction(IconCatalog category) {
        super((String) null, category);
        this.context = null;
        this.actionName = null;
        this.category = category;
        this.description = null;
    }

    /**
     * An action made from a toolbar setting: the title and description are keys to translate,
     * a disabled action starts greyed out.
     */
    public TraderAction(Object context, String name, IconCatalog category, String title, String description,
            String accelerator, boolean disabled) {
        super(title == null ? name : Language.get(title), category);
        this.context = context;
        this.actionName = name;
        this.category = category;
        this.description = description;
        if (description != null) {
            putValue(Action.SHORT_DESCRIPTION, Language.get(description));
        }
        if (accelerator != null) {
            putValue(Action.ACTION_COMMAND_KEY, accelerator);
        }
        setEnabled(!disabled);
    }

    public Object getContext() {
        return context;
    }

    /** The name the action is stored and found by, the title where it has none. */
    public String getName() {
        return actionName != null ? actionName : super.getName();
    }

    public String getTitle() {
        return super.getName();
    }

    public IconCatalog getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }
}
