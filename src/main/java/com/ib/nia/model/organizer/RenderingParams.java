package com.ib.nia.model.organizer;

/**
 * Where a model tree writes itself as XML: the text so far and the indent of the current level.
 */
public class RenderingParams {

  private static final String INDENT = "  ";

  private final StringBuilder out = new StringBuilder();
  private int level;

  public void indent() {
    level++;
  }

  public void unindent() {
    level--;
  }

  public void write(String text) {
    out.append(text);
  }

  /** Writes the text at the start of a line of the current level. */
  public void writeIndented(String text) {
    for (int i = 0; i < level; i++) {
      out.append(INDENT);
    }
    out.append(text);
  }

  /** Writes the attribute, with its value escaped for XML. */
  public void writeAttribute(String name, String value) {
    out.append(' ').append(name).append("=\"");
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
      case '&':
        out.append("&amp;");
        break;
      case '<':
        out.append("&lt;");
        break;
      case '>':
        out.append("&gt;");
        break;
      case '"':
        out.append("&quot;");
        break;
      default:
        out.append(c);
      }
    }
    out.append('"');
  }

  @Override
  public String toString() {
    return out.toString();
  }
}
