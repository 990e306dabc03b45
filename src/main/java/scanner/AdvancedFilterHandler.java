package scanner;

import jutils.AdjustmentSettings;

import scanner.filter.FilterController;

/**
 * FilterController backed by the scan settings of the filter panel.
 */
class AdvancedFilterHandler implements FilterController
{
  final ScannerSetupPanel page;

  AdvancedFilterHandler( ScannerSetupPanel page)
  {
    this.page = page;
  }

  public AdvancedFilter getFilter()
  {
    return page.getScanSettings().getFilter();
  }

  public void setFilter( AdvancedFilter filter)
  {
    // The order matters: the filter is stored in the settings, the shown content is saved, and
    // then the filter is applied.
    page.getScanSettings().setFilter( filter);

    // Store the current page content
    page.getTabPanel().getContentPanel().storeContent();

    page.getTabPanel().applyFilter();
  }

  public void onValidationError()
  {
    // Validation errors are only logged; the filter stays unchanged.
    AdjustmentSettings.logError( "validation error");
  }
}
