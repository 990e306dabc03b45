package mivalia;

/**
 * Marks a settings class that is saved through {@link XmlGenerator} and read back through
 * {@link XmlParser}.
 */
public interface ISetting {
}
