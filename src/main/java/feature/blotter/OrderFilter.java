/*
 * Defines one test, accepts, that decides whether an order row passes, and holds eleven ready-made
 * filters of implementing classes as constants, so callers reuse a single shared filter object
 * instead of creating their own.
 */
package feature.blotter;

import jclient.RowType;

/**  Filters for order rows.
 */
interface OrderFilter {
  /**
   * Interface fields are implicitly public, static and final, so each filter is created once, when
   * the interface is initialized, and then shared by every caller.
   */
  static final OrderFilter filterOne = new WorkingOrderFilter();

  static final OrderFilter filterTwo = new AlternateOrderFilter();

  static final OrderFilter filterThree = new OrderRowFilter();

  static final OrderFilter filterFour = new DelegatingRowFilter();

  static final OrderFilter filterFive = new EligibleOrderFilter();

  static final OrderFilter filterSix = new CrossTypeFilter();

  static final OrderFilter filterSeven = new CancelableOrderFilter();

  static final OrderFilter filterEight = new ReplaceableOrderFilter();

  static final OrderFilter filterNine = new AuxiliaryOrderFilter();

  static final OrderFilter filterTen = new WorkingStateFilter();

  static final OrderFilter filterEleven = new SupplementaryOrderFilter();

  /**
   * Indicates whether this filter accepts the given row.
   * 
   * @param row RowType
   * @return boolean
   */
  boolean accepts(RowType row);
}
