package jutils.prefetch;

import java.lang.reflect.Field;

/** Prefetches the classes an object's fields are declared with, on a background thread. */
public class ObjectPrefetcher {

    public static void prefetch(Object o) {
        if (o == null) {
            return;
        }
        Field[] fields = o.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Class type = fields[i].getType();
            if (!type.isPrimitive() && !type.isArray() && type.getClassLoader() != null) {
                ClassPrefetcher.prefetch(type);
            }
        }
    }
}
