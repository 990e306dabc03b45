/*
 * Builds one shared list of the four leg table columns when the class loads: the leg's contract
 * label, its side, and the quantity and price the user types in. The quantity and price cells are
 * editable. Text that does not parse becomes a MAX_VALUE marker, and that marker renders as an
 * empty cell.
 */
package feature.blotter;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.IColumn;

import ji18n.Language;

/**
 * The columns of the leg table of the order edit dialog: the leg's contract and side, and the
 * quantity and price the user enters for it.
 */
final class LegTableColumns {

  /**
   * The columns show in the order they are added below.
   */
  static final ColumnList COLUMNS = new ColumnList();

  static {
    COLUMNS.add(new IColumn() {
      public String getHeaderText() {
        return Language.get("Contract");
      }

      public void renderCell(BasicTable table, Object row, java.awt.Component component,
          boolean selected, boolean focused) {
        super.renderCell(table, ((LegRow) row).getLeg().getSecurityLabel(), component,
            selected, focused);
      }
    });
    COLUMNS.add(new IColumn() {
      public String getHeaderText() {
        return Language.get("Action");
      }

      public void renderCell(BasicTable table, Object row, java.awt.Component component,
          boolean selected, boolean focused) {
        // Side '1' shows as BUY; any other side shows as SELL. Both words are translated.
        super.renderCell(table, Language.get(((LegRow) row).isBuy() ? "BUY" : "SELL"),
            component, selected, focused);
      }
    });
    COLUMNS.add(new IColumn() {
      public String getHeaderText() {
        return Language.get("Quantity");
      }

      public void renderCell(BasicTable table, Object row, java.awt.Component component,
          boolean selected, boolean focused) {
        int quantity = ((LegRow) row).getQuantity();
        // Integer.MAX_VALUE marks a quantity not entered and shows as an empty cell; 100 shows as
        // "100".
        super.renderCell(table, quantity == Integer.MAX_VALUE ? "" : String.valueOf(quantity),
            component, selected, focused);
      }

      public boolean isCellEditable(BasicTable table, Object row) {
        return true;
      }

      /** Text that is no whole number clears the quantity. */
      public void setValue(BasicTable table, Object row, Object value) {
        // The text is trimmed first, so " 25 " sets 25. A null value becomes the text "null",
        // which fails to parse and clears the quantity, the same as "abc".
        try {
          ((LegRow) row).setQuantity(Integer.parseInt(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
          ((LegRow) row).setQuantity(Integer.MAX_VALUE);
        }
      }
    });
    COLUMNS.add(new IColumn() {
      public String getHeaderText() {
        return Language.get("Price");
      }

      public void renderCell(BasicTable table, Object row, java.awt.Component component,
          boolean selected, boolean focused) {
        double price = ((LegRow) row).getPrice();
        // Double.MAX_VALUE, the price each LegRow starts with, shows as an empty cell; 1.5 shows
        // as "1.5".
        super.renderCell(table, price == Double.MAX_VALUE ? "" : String.valueOf(price), component,
            selected, focused);
      }

      public boolean isCellEditable(BasicTable table, Object row) {
        return true;
      }

      /** Text that is no number clears the price. */
      public void setValue(BasicTable table, Object row, Object value) {
        // " 2.75 " sets 2.75. Empty text or a null value fails to parse and resets the price to
        // the Double.MAX_VALUE marker.
        try {
          ((LegRow) row).setPrice(Double.parseDouble(String.valueOf(value).trim()));
        } catch (NumberFormatException e) {
          ((LegRow) row).setPrice(Double.MAX_VALUE);
        }
      }
    });
  }

  private LegTableColumns() {
  }
}
