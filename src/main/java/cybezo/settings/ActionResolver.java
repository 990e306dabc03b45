package cybezo.settings;

import trader.action.NamedAction;
import trader.action.ToolAction;

/**
 * Maps chart actions to tool actions and decides whether each tool action is visible, removable
 * and movable on a toolbar.
 */
public interface ActionResolver {

	/**
	 * Resolves the specified chart action to its tool action.
	 * @param act - the chart action.
	 * @return the resolved tool action.
	 */
	public ToolAction resolveAction(ChartAction act);
	/**
	 * Returns the action for the specified action name.
	 * @param name - name of the action to return.
	 * @return the found action.
	 */
	public NamedAction findActionByName(String name);
	/**
	 * Checks if the specified tool action is visible.
	 * @param jact - the tool action.
	 */
	public boolean isVisible(ToolAction jact);
	/**
	 * Checks if the specified tool action is removable.
	 * @param jact - the tool action.
	 */
	public boolean isRemovable(ToolAction jact);
	/**
	 * Checks if the specified tool action is movable.
	 * @param jact - the tool action.
	 */
	public boolean isMovable(ToolAction jact);
}
