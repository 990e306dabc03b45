package mivalia;

/**
 * Marks a class whose field names are its xml tags (see {@link XmlGenerator}), so they must keep
 * their names.
 */
public interface DontObfuscate {
}
