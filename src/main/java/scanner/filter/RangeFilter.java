/*
 * A filter over a minimum and a maximum AbstractField that bound a range. isValid needs both
 * fields present and holding values, and the filter needs a non-blank id. buildUi picks an editor
 * from the fields' runtime types, testing number, then date, then string pairs, and otherwise
 * falls back to a heterogeneous editor. getFields lists the two field codes, min first.
 */
package scanner.filter;

import java.util.ArrayList;

import jutils.ToolbarSettings;

import scanner.AdvancedFilter;
import scanner.filter.ui.DateRangeEditor;
import scanner.filter.ui.FilterEditor;
import scanner.filter.ui.HeterogeneousRangeEditor;
import scanner.filter.ui.NumberRangeEditor;
import scanner.filter.ui.StringRangeEditor;

import trader.common.ui.FilterContainer;

public class RangeFilter extends AbstractFilter {

  private AbstractField m_min;
  private AbstractField m_max;

  /**
   * When true, RangeFilterEditor.apply skips validate() and writes both bounds unchecked.
   */
  private boolean m_skipValidation;

  public AbstractField getMin() { return m_min; }
  public AbstractField getMax() { return m_max; }

  public boolean isSkipValidation() {
    return m_skipValidation;
  }

  RangeFilter() {
  }

  RangeFilter( DoubleField min, DoubleField max, String description) {
    super( description);

    m_min = min;
    m_max = max;
  }

  @Override
  public boolean equals( Object obj) {
    if (this == obj) {
      return true;
    }

    if (!( obj instanceof RangeFilter) ) {
      return false;
    }
    RangeFilter that = (RangeFilter)obj;

    boolean equals = super.equals(obj);
    equals = equals && ToolbarSettings.areEqual(m_min, that.m_min);
    equals = equals && ToolbarSettings.areEqual(m_max, that.m_max);
    return equals;
  }

  @Override
  public String toString() {
    return "RangeFilter: " + super.toString() + ", m_min [" + m_min + "], m_max [" + m_max + "]";
  }

  @Override
  public boolean isValid() {
    if (m_min == null) {
      return false;
    }
    if (m_min.hasValue() == false) {
      return false;
    }

    if (m_max == null) {
      return false;
    }
    if (m_max.hasValue() == false) {
      return false;
    }

    return ToolbarSettings.hasText( getId() );
  }

  @Override
  public FilterEditor buildUi( FilterContainer parent, AdvancedFilter filter, FilterController fl) {
    // A pair that mixes kinds, such as a number min with a date max, matches none of the three
    // checks below and lands in the heterogeneous editor.
    if (m_min instanceof AbstractNumberField && m_max instanceof AbstractNumberField) {
      return new NumberRangeEditor( this, parent, filter, fl);
    }

    if (m_min instanceof DateField && m_max instanceof DateField) {
      return new DateRangeEditor( this, parent, filter, fl);
    }

    // strings
    if (m_min instanceof StringField && m_max instanceof StringField) {
      return new StringRangeEditor( this, parent, filter, fl);
    }

    // Pairs of different classes are logged as a warning. Same-class pairs outside the three known
    // kinds only get a debug line.
    if (m_min.getClass() != m_max.getClass() ) {
      ToolbarSettings.warn( "Using heterogeneous range filter for m_min [" + m_min + "], m_max [" + m_max + "]");
    } else {
      ToolbarSettings.debug( "Using heterogeneous range filter for m_min [" + m_min.getClass() + "], m_max [" + m_max.getClass() + "]");
    }
    return new HeterogeneousRangeEditor( this, parent, filter, fl);
  }

  /**
   * This list is built once from the two codes on first call. Because it is transient, it is null
   * again after Java deserialization and is rebuilt lazily.
   */
  private transient ArrayList values;
  @Override
  public ArrayList getFields() {
    if (values == null) {
      values = new ArrayList();
      values.add( m_min.getCode() );
      values.add( m_max.getCode() );
    }
    return values;
  }
}
