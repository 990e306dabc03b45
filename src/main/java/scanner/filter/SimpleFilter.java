/*
 * A filter over a single AbstractField. It is valid only when the field exists, holds a value and
 * the filter has a non-blank id. Building the editor is handed to the field itself, and getFields
 * reports the one field code.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.FilterEditor;

import trader.common.ui.FilterContainer;

public class SimpleFilter extends AbstractFilter {

  private AbstractField m_field;

  public AbstractField getField() { return m_field; }

  SimpleFilter() {
  }

  SimpleFilter( AbstractField field, String description) {
    super( description);

    m_field = field;
  }

  @Override
  public boolean equals( Object obj) {
    if (this == obj) {
      return true;
    }

    if (!( obj instanceof SimpleFilter) ) {
      return false;
    }
    SimpleFilter that = (SimpleFilter)obj;

    boolean equals = super.equals(obj);
    equals = equals && ToolbarSettings.areEqual(m_field, that.m_field);
    return equals;
  }

  @Override
  public String toString() {
    return "SimpleFilter: " + super.toString() + ", m_field [" + m_field + "]";
  }

  @Override
  public boolean isValid() {
    if (m_field == null) {
      return false;
    }
    if (m_field.hasValue() == false) {
      return false;
    }

    return ToolbarSettings.hasText( getId() );
  }

  @Override
  public FilterEditor buildUi( FilterContainer parent, AdvancedFilter filter, FilterController fl) {
    // The field chooses its own editor type here, whereas RangeFilter picks an editor from the
    // field classes.
    return m_field.buildUi( parent, this, filter, fl);
  }

  /**
   * This list is filled with the single code on first call. Being transient, it is null after
   * deserialization and is rebuilt on the next call.
   */
  private transient ArrayList values;
  @Override
  public ArrayList getFields() {
    if (values == null) {
      values = new ArrayList();
      values.add( m_field.getCode() );
    }
    return values;
  }
}
