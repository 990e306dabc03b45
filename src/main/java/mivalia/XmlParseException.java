package mivalia;

/**
 * The xml could not be read, or not into the object given to {@link XmlParser}.
 */
public class XmlParseException extends Exception {
  public XmlParseException(String message) {
    super(message);
  }

  public XmlParseException(String message, Throwable cause) {
    super(message, cause);
  }
}
