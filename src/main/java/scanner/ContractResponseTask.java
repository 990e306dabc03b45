/*
 * Lets the controller apply a single response to every contract, counting the contracts whose row
 * was set, and keeps the page's row counter in step with that count.
 */
package scanner;

import java.util.Iterator;

/** Applies a scan response to each of its contracts and updates the count of changed rows.
 */
class ContractResponseTask implements Runnable
{
  final Contracts contracts;
  final ScanResponse response;
  final ScanController scanner;

  ContractResponseTask( ScanController scanner, Contracts contracts, ScanResponse response)
  {
    this.scanner = scanner;
    this.contracts = contracts;
    this.response = response;
  }

  public void run()
  {
    int rowsChanged = 0;
    for ( Iterator iter = contracts.iterator(); iter.hasNext();)
    {
      Contract contract = (Contract)iter.next();
      boolean isSet = scanner.applyResponse( contract, response);
      if (isSet)
      {
        rowsChanged++;
        // The counter is updated on every hit, so it passes through each intermediate value; three
        // set rows give 1, then 2, then 3.
        scanner.getPage().getRowCounter().setCount( rowsChanged);
      }
    }
    // Listeners hear about the change once, at the end, and only if at least one row was set.
    if (rowsChanged > 0)
    {
      scanner.getPage().getRowCounter().fireChanged();
    }
  }
}
