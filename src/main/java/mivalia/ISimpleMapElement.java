package mivalia;

/**
 * An element of a map that keeps each element under its own key.
 */
public interface ISimpleMapElement {
  String getKey();

  Object getValue();
}
