package scanner;

import java.util.List;

import jclient.Instrument2;

/**
 * The results of a scan as the scanner fills them: a row per contract of the responses, a row per
 * market statistics indicator, and the sorting of those rows.
 */
public interface ScanResultModel
{
  /** True for the Market Stats layout, whose rows are indicators */
  boolean isMarketStats();

  /** Adds a row for the contract of the response */
  void addResponse( Contract contract, ScanResponse response);

  /** Adds a row for the indicator */
  void addGroupRow( MarketBreadthIndicator indicator);

  /** The row of the contract, or null */
  ScanSource findRow( Contract contract);

  /** The contract rows, in table order */
  List getContractRows();

  /** Resolves the instruments of the primary indicator rows; true if any was set */
  boolean applyECToRows();

  /** Binds the instrument to the non-primary indicator rows matching the description and key */
  void setECForNonePrimaryRow( Instrument2 source, String resolverDescr, String resolverKey);

  /** Whether the exchange filter, or "ALL", applies to the rows */
  boolean matchesFilter( String filter);

  /** Sorts the rows in the order of the scan */
  void resort();

  void disableSorting();

  void enableSorting();
}
