package scanner;

import jclient.AppContext;
import jclient.UpdateContext;

import elrelin.SecurityDefinition;

/**
 * Results row for one contract that a scan returned. The row is empty until the lookup of its
 * contract answers; then it shows the contract's instrument. Rows sort by the contract's index in
 * the scan (see ScanSource.COMPARATOR).
 */
public class ContractRow extends ScannerRow implements ScanSource
{
  private Contract contract;
  private ScanResponse response;

  public ContractRow( Contract contract, ScanResponse response, ScannerPageModel model)
  {
    super( model);
    this.contract = contract;
    this.response = response;
  }

  public Contract getScanContract()
  {
    return contract;
  }

  /** The scan response that listed the contract last */
  public ScanResponse getResponse()
  {
    return response;
  }

  /** The contract of this row is being looked up for the given response */
  public void onRequest( Contract contract, ScanResponse response)
  {
    this.contract = contract;
    this.response = response;
  }

  /**
   * A later response lists the contract of this row again, possibly at another index; the row
   * takes the new contract and is shown again.
   */
  public void onResponse( Contract contract, ScanResponse response)
  {
    this.contract = contract;
    this.response = response;
    notifyRowChanged();
  }

  /** Answer to the lookup of the contract: the row shows the instrument of the first contract found */
  public void handle( SecurityDefinition definition, AppContext context, UpdateContext updateContext)
  {
    if (definition.getContracts().size() > 0)
    {
      bindSource( context.getInstruments().lookup( (elrelin.Contract)definition.getContracts().get( 0)));
    }
  }
}
