package mivalia.parser;

/**
 * A writer that puts one kind of value into xml in its own way, in place of the general
 * handling of {@link mivalia.XmlGenerator}. It is used only while it is enabled.
 */
public interface ValueWriter {
  boolean isEnabled();

  /** Appends the value at the given indent level; varName names the field that holds it. */
  void write(Object value, int level, StringBuffer sb, String varName, boolean shouldSpecifyType);
}
