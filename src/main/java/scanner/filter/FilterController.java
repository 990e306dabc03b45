package scanner.filter;

import scanner.AdvancedFilter;

/**
 * Owner of the advanced filter that the filter editors of a scanner page edit: it hands the
 * current filter out, takes the edited one back and hears about input that fails validation.
 */
public interface FilterController {

  AdvancedFilter getFilter();

  void setFilter( AdvancedFilter filter);

  void onValidationError();
}
