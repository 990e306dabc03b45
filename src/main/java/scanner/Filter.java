package scanner;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * The filter values a scan subscription sends: field codes with their values, in the order they
 * were set. Two filters are equal when they hold the same codes and values.
 */
public class Filter implements Serializable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  private final Map m_values = new LinkedHashMap();

  public void put( String code, String value) {
    m_values.put( code, value);
  }

  public String get( String code) {
    return (String) m_values.get( code);
  }

  public int size() {
    return m_values.size();
  }

  public boolean isEmpty() {
    return m_values.isEmpty();
  }

  public Filter copy() {
    Filter copy = new Filter();
    copy.m_values.putAll( m_values);
    return copy;
  }

  public boolean equals( Object o) {
    return o instanceof Filter && m_values.equals( ((Filter) o).m_values);
  }

  public int hashCode() {
    return m_values.hashCode();
  }

  /**
   * @return the values as code=value pairs separated by ';'
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    for (Iterator it = m_values.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      if (buf.length() > 0) {
        buf.append( ';');
      }
      buf.append( e.getKey()).append( '=').append( e.getValue());
    }
    return buf.toString();
  }
}
