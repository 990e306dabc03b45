package trader.common;

import java.awt.Component;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The components of a session that stand for a shared choice, such as the clearing panels of the
 * order entry. A component stays registered while it is in use; once it is collected it drops out.
 */
public final class ComponentRegistry
{
    private static final Map<Component, Boolean> COMPONENTS =
            Collections.synchronizedMap(new WeakHashMap<Component, Boolean>());

    private ComponentRegistry()
    {
    }

    public static void register(Component component)
    {
        COMPONENTS.put(component, Boolean.TRUE);
    }
}
