package trader.common.action;

import java.util.LinkedHashMap;
import java.util.Map;

import trader.common.tag.MenuTag;

/**
 * Registers an action class under the key of its tag, so hotkeys and menus stored by key can
 * create the action again.
 */
public class ActionRegistration
{
    private static final Map REGISTRY = new LinkedHashMap();

    private final Class actionClass;

    private final MenuTag tag;

    public ActionRegistration(Class actionClass, MenuTag tag)
    {
        this.actionClass = actionClass;
        this.tag = tag;
        synchronized (REGISTRY) {
            REGISTRY.put(tag.getKey(), this);
        }
    }

    /** The registration under the key, or null. */
    public static ActionRegistration find(String key)
    {
        synchronized (REGISTRY) {
            return (ActionRegistration) REGISTRY.get(key);
        }
    }

    public Class getActionClass()
    {
        return actionClass;
    }

    public MenuTag getTag()
    {
        return tag;
    }

    /** A new instance of the action class, which must have a public constructor without arguments. */
    public Object createAction() throws ReflectiveOperationException
    {
        return actionClass.getDeclaredConstructor().newInstance();
    }
}
