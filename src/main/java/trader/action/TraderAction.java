package trader.action;

import java.awt.event.ActionEvent;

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
    /** The public no-argument method of the context that the action runs; null for none. */
    private final String method;

    public TraderAction() {
        this((Object) null, null, null, null, null, null, false);
    }

    public TraderAction(String title) {
        super(title);
        this.context = null;
        this.actionName = title;
        this.category = null;
        this.description = null;
        this.method = null;
    }

    public TraderAction(Tag tag) {
        super(tag);
        this.context = null;
        this.actionName = tag.getKey();
        this.category = null;
        this.description = null;
        this.method = null;
    }

    public TraderAction(IconCatalog category) {
        super((String) null, category);
        this.context = null;
        this.actionName = null;
        this.category = category;
        this.description = null;
        this.method = null;
    }

    /**
     * An action made from a toolbar setting: the name (the key it is found by) and the
     * description are keys to translate, the title is the method of the context the action runs
     * (see performAction); a disabled action starts greyed out.
     */
    public TraderAction(Object context, String name, IconCatalog category, String title, String description,
            String accelerator, boolean disabled) {
        super(name == null ? title : Language.get(name), category);
        this.context = context;
        this.actionName = name;
        this.category = category;
        this.description = description;
        this.method = title;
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

    /** The method the action runs on its context; the label for an action without one. */
    public String getTitle() {
        return method != null ? method : super.getName();
    }

    public IconCatalog getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    /**
     * An action made for a context runs the context's public method of the action's title (such
     * as onZoomIn); any other goes the way of every toolbar action.
     */
    @Override
    public void performAction(ActionEvent e) {
        if (context != null && method != null) {
            MethodAction.invoke(context, method);
        } else {
            super.performAction(e);
        }
    }
}
