package mivalia;

/**
 * A list that {@link XmlGenerator} writes with one element per item and {@link XmlParser} fills
 * back, item by item.
 */
public interface ListOfXmlables {
}
