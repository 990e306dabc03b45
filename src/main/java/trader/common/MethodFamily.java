package trader.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls one job of a callback interface whose implementations name that job differently (the
 * interfaces RowFilter and data.PositionCallback list every name as a default method). The call goes
 * to the one name that the target's class implements; a class that implements none ignores it.
 */
public final class MethodFamily
{
    private MethodFamily()
    {
    }

    /** The name among names that the target's class (not an interface) declares, or null. */
    public static String implementedName(Object target, String[] names, Class<?> argType)
    {
        for (int i = 0; i < names.length; i++) {
            Method m = find(target, names[i], argType);
            if (m != null && !m.getDeclaringClass().isInterface()) {
                return names[i];
            }
        }
        return null;
    }

    private static Method find(Object target, String name, Class<?> argType)
    {
        return find(target, name, argType == null ? new Class<?>[0] : new Class<?>[] { argType });
    }

    private static Method find(Object target, String name, Class<?>[] argTypes)
    {
        try {
            return target.getClass().getMethod(name, argTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The name among names that the target's class declares for these argument types, or null. */
    public static String implementedName(Object target, String[] names, Class<?>[] argTypes)
    {
        for (int i = 0; i < names.length; i++) {
            Method m = find(target, names[i], argTypes);
            if (m != null && !m.getDeclaringClass().isInterface()) {
                return names[i];
            }
        }
        return null;
    }

    /** As call, for a method of several arguments. */
    public static Object call(Object target, String calledName, String[] names, Class<?>[] argTypes, Object[] args)
    {
        String name = implementedName(target, names, argTypes);
        if (name == null || name.equals(calledName)) {
            return null;
        }
        return run(find(target, name, argTypes), target, args);
    }

    /**
     * Calls the implemented name with arg (argType null: no argument). Nothing happens when the
     * implemented name is the called one, which the target then handles itself, or when there is none.
     */
    public static void invoke(Object target, String calledName, String[] names, Class<?> argType, Object arg)
    {
        call(target, calledName, names, argType, arg);
    }

    /** As invoke, giving the result of the call, or null where no call was made. */
    public static Object call(Object target, String calledName, String[] names, Class<?> argType, Object arg)
    {
        String name = implementedName(target, names, argType);
        if (name == null || name.equals(calledName)) {
            return null;
        }
        return run(find(target, name, argType), target, argType == null ? new Object[0] : new Object[] { arg });
    }

    private static Object run(Method m, Object target, Object[] args)
    {
        try {
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
