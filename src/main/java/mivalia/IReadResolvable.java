package mivalia;

/**
 * A value that {@link XmlParser} replaces, once read, by the object that readResolve returns (the
 * shared instance of its kind, for example).
 */
public interface IReadResolvable {
  Object readResolve();
}
