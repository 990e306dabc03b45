package mivalia;

/**
 * A map that {@link XmlGenerator} writes as key and value elements in turn and {@link XmlParser}
 * fills back.
 */
public interface MapOfXmlables {
}
