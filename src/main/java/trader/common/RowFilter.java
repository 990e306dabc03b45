package trader.common;

/**
 * A registration that its owner ends when it is done with it: a listener to remove, hotkeys to
 * unbind, a popup to take down. Implementations end it in one of the methods below, under the name
 * that suits them; calling any of the others ends it the same way.
 */
public interface RowFilter
{
    /** The names of the ending method. */
    String[] NAMES = { "release", "dispose", "destroy", "detach", "unregister", "uninstall" };

    default void release()
    {
        MethodFamily.invoke(this, "release", NAMES, null, null);
    }

    default void dispose()
    {
        MethodFamily.invoke(this, "dispose", NAMES, null, null);
    }

    default void destroy()
    {
        MethodFamily.invoke(this, "destroy", NAMES, null, null);
    }

    default void detach()
    {
        MethodFamily.invoke(this, "detach", NAMES, null, null);
    }

    default void unregister()
    {
        MethodFamily.invoke(this, "unregister", NAMES, null, null);
    }

    default void uninstall()
    {
        MethodFamily.invoke(this, "uninstall", NAMES, null, null);
    }
}
