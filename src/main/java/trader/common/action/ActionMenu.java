package trader.common.action;

/**
 * A context menu of a view that is taken down with the view: dispose is release.
 */
public interface ActionMenu extends PopupAction
{
    default void dispose()
    {
        release();
    }
}
