package mivalia.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * The writers registered for classes of values. A value is written by the writer of its class or
 * of the nearest superclass that has one.
 */
public class WriterRegistry {
  private static final Map s_writers = new HashMap();

  public static synchronized void register(Class c, ValueWriter writer) {
    s_writers.put(c, writer);
  }

  public static synchronized void unregister(Class c) {
    s_writers.remove(c);
  }

  /** The writer for the value, null when none is registered for it. */
  public static synchronized ValueWriter getWriter(Object value) {
    if (value == null)
      return null;
    for (Class c = value.getClass(); c != null; c = c.getSuperclass()) {
      ValueWriter writer = (ValueWriter) s_writers.get(c);
      if (writer != null)
        return writer;
    }
    return null;
  }
}
