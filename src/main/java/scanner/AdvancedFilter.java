package scanner;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * The advanced filter of a scanner page: the text entered for each filter field, keyed by the
 * field code, and the stock type filter. Unset or blank fields are not held.
 */
public class AdvancedFilter implements Serializable, Cloneable, DontObfuscate {

  private static final long serialVersionUID = 1L;

  /** Field code under which the stock type goes into the scan filter. */
  public static final String STOCK_TYPE_CODE = "stkTypes";

  private Map m_values = new LinkedHashMap();
  private StockTypeFilter m_stockTypeFilter = StockTypeFilter.DEFAULT;

  public StockTypeFilter getStockTypeFilter() {
    return m_stockTypeFilter;
  }

  public void setStockTypeFilter( StockTypeFilter stockTypeFilter) {
    m_stockTypeFilter = stockTypeFilter != null ? stockTypeFilter : StockTypeFilter.DEFAULT;
  }

  /**
   * @return the text held for the field code, or null
   */
  public String getValue( String code) {
    return (String) m_values.get( code);
  }

  /**
   * Sets the text of a field; null or blank text removes the field.
   */
  public void setValue( String code, String text) {
    if (text == null || text.trim().length() == 0) {
      m_values.remove( code);
    } else {
      m_values.put( code, text.trim());
    }
  }

  public void putText( String code, String text) {
    setValue( code, text);
  }

  /**
   * Puts a number; Double.MAX_VALUE means unset and removes the field.
   */
  public void putValue( String code, double value) {
    if (value == Double.MAX_VALUE) {
      m_values.remove( code);
    } else {
      m_values.put( code, String.valueOf( value));
    }
  }

  /**
   * Puts a number; Long.MAX_VALUE means unset and removes the field.
   */
  public void putValue( String code, long value) {
    if (value == Long.MAX_VALUE) {
      m_values.remove( code);
    } else {
      m_values.put( code, String.valueOf( value));
    }
  }

  public boolean isEmpty() {
    return m_values.isEmpty() && m_stockTypeFilter == StockTypeFilter.DEFAULT;
  }

  public void clear() {
    m_values.clear();
    m_stockTypeFilter = StockTypeFilter.DEFAULT;
  }

  public AdvancedFilter copy() {
    AdvancedFilter copy = new AdvancedFilter();
    copy.m_values.putAll( m_values);
    copy.m_stockTypeFilter = m_stockTypeFilter;
    return copy;
  }

  /**
   * @return the filter the scan subscription sends: every field value, and the stock type when
   *         it is not open
   */
  public Filter toFilter() {
    Filter filter = new Filter();
    for (Iterator it = m_values.entrySet().iterator(); it.hasNext();) {
      Map.Entry e = (Map.Entry) it.next();
      filter.put( (String) e.getKey(), (String) e.getValue());
    }
    if (m_stockTypeFilter.getCode().length() > 0) {
      filter.put( STOCK_TYPE_CODE, m_stockTypeFilter.getCode());
    }
    return filter;
  }

  public boolean equals( Object o) {
    if (!(o instanceof AdvancedFilter)) {
      return false;
    }
    AdvancedFilter other = (AdvancedFilter) o;
    return m_stockTypeFilter == other.m_stockTypeFilter && m_values.equals( other.m_values);
  }

  public int hashCode() {
    return m_values.hashCode() * 31 + m_stockTypeFilter.hashCode();
  }

  public String toString() {
    return toFilter().toString();
  }
}
