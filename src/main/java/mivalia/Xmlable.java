package mivalia;

/**
 * A value that {@link XmlGenerator} writes under its own tag name.
 */
public interface Xmlable {
  /** The tag of the value; by default the name of its class. */
  default String getXmlTagName() {
    return Util.getObjectTagName(this);
  }
}
