package feature.spread;

import feature.spread.strategy.SpreadStrategy;

import trader.action.ToolbarAction;

/**
 * The group of option filters of a spread, as its view shows it: applying filters puts a new
 * strategy for the spread into the view, and an editor, where the group has one, offers its button
 * beside the filters.
 */
public class FilterGroupView
{
    /**
     * Edits the filters of a group; its toolbar action is the button the filters panel shows.
     */
    public interface Editor
    {
        ToolbarAction getToolbar();
    }

    private final SpreadContext context;
    private final Editor editor;

    /**
     * @param editor the group's editor; null for none
     */
    public FilterGroupView(SpreadContext context, Editor editor)
    {
        this.context = context;
        this.editor = editor;
    }

    /**
     * Null when the group has no editor.
     */
    public Editor getEditor()
    {
        return editor;
    }

    /**
     * The strategy works in this group's view from now on, in place of the view's current one.
     */
    public void setStrategy(SpreadStrategy strategy)
    {
        strategy.setContainer(context);
        context.getController().setStrategy(strategy);
    }
}
