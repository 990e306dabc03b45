package solleza.xml;

import mivalia.DontObfuscate;

/**
 * Marks a class whose instances are written to and read from the settings XML by their fields.
 */
public interface XmlSerializable extends DontObfuscate {
}
