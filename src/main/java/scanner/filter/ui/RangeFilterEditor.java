/*
 * An editor for a RangeFilter built from two child editors, one per bound, each made by its own
 * field. apply runs the subclass's validate unless the filter skips validation, then writes min
 * before max into the target filter. Bound texts are read by applying each child to a scratch
 * filter, so the children's own checks also run during validation.
 */
package scanner.filter.ui;

import javax.swing.JComponent;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.FilterController;
import scanner.filter.RangeFilter;

import trader.common.FilterException;
import trader.common.tag.Tags;
import trader.common.ui.FilterContainer;

public abstract class RangeFilterEditor implements FilterEditor {

  private final RangeFilter rangeFilter;

  private final FilterEditor minEditor;
  private final FilterEditor maxEditor;

  FilterEditor getMinEditor() {
    return minEditor;
  }

  FilterEditor getMaxEditor() {
    return maxEditor;
  }

  public RangeFilterEditor( RangeFilter filter, FilterContainer parent, AdvancedFilter f, FilterController fl) {
    this.rangeFilter = filter;

    minEditor = rangeFilter.getMin().buildUi( parent, filter, f, fl);
    maxEditor = rangeFilter.getMax().buildUi( parent, filter, f, fl);
  }

  abstract public void validate() throws FilterException;

  String getMinText() throws FilterException {
    return getText( minEditor);
  }

  String getMaxText() throws FilterException {
    return getText( maxEditor);
  }

  void reportError() throws FilterException {
    // The message names both bounds' display names, and the exception is tied to the min editor's
    // component.
    String text = Tags.HETEROGENEOUS_RANGE.format( new String[] { getMinEditor().getField().getDisplayName(), getMaxEditor().getField().getDisplayName() } );
    throw new FilterException( text, getMinEditor().getComponent() );
  }

  /**
   * Applying the child to a throwaway filter reads the value exactly as the child would store it,
   * without touching the caller's filter. Any FilterException from the child's own check surfaces
   * here.
   */
  private static String getText( FilterEditor editor) throws FilterException {
    AdvancedFilter f = new AdvancedFilter();
    editor.apply( f);

    AbstractField field = editor.getField();
    String text = f.getValue( field.getCode() );
    return text;
  }

  public final void apply( AdvancedFilter filter) throws FilterException {
    if (rangeFilter.isSkipValidation() == false) {
      // Validation finishes before either bound is written, so a failed check leaves the target
      // filter untouched by this editor.
      validate();
    }

    minEditor.apply( filter);
    maxEditor.apply( filter);
  }

  public final void clear() {
    minEditor.clear();
    maxEditor.clear();
  }

  public final JComponent getComponent() {
    return minEditor.getComponent();
  }

  public AbstractField getField() {
    return minEditor.getField();
  }
}
