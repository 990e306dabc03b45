package mivalia;

/**
 * A value written to xml as one text, its native string. {@link XmlParser} reads it back through
 * a constructor that takes that string.
 */
public interface INative {
  String toNativeString();
}
