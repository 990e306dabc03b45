package mivalia;

/**
 * A list of xml items whose items may be of several classes: each item is written with its
 * class, so {@link XmlParser} creates the right one.
 */
public interface FlexibleListOfXmlables extends ListOfXmlables {
  /** A flexible list of table columns. */
  public interface ListOfColumns extends FlexibleListOfXmlables {
  }
}
