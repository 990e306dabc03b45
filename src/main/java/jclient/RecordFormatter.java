/*
 * Turns a table row into one comma-separated text record whose layout is picked by a group code:
 * CON (conid and exchange), DES (description fields), SYM (symbol and exchange name) or FTT
 * (numbered line). Rows of kind 2 (and kind 7 for DES) carry a contract, kind 8 rows are cast to
 * LabelColumn, kind 6 rows give an empty record, and other kinds give null. Any other group code
 * falls back to 'symbol; type' of the row's contract. The FTT layout uses a running counter held
 * by the instance, so its numbers depend on how many FTT calls that instance has made before.
 */
package jclient;

import jfix.CharUtil;
import jfix.InstrumentType;
import jfix.Labeled;
import syvivio.ExchangeTypes;
import veldaren.table.LabelColumn;

class RecordFormatter {
    /**
     * Null elements become empty fields, so field positions stay fixed; for example
     * {"SYM","X",null} gives "SYM,X,", and an empty array gives "".
     */
    private String join(String[] a)
    {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < a.length; ++i) {
            result.append(a[i] != null ? a[i] : "");
            if (i < a.length - 1)
                result.append(",");
        }
        return result.toString();
    }

    String formatRecord(RowType cell, String groupSpec) {
        Instrument2 c = cell.getContract();
        // Default result; it is null when the row has no contract, so an unknown group code then
        // yields null.
        String result = c != null ? c.getSymbol() + "; " + c.getType() : null;

        // groupSpec is compared by reference, so only a string identical to these literals (such
        // as another compile-time constant) selects a layout; an equal but separately built string
        // gets the default.
        if (groupSpec == "CON")
            result = formatContract(cell);
        else if (groupSpec == "DES")
            result = formatDescription(cell);
        else if (groupSpec == "SYM")
            result = formatSymbol(cell);
        else if (groupSpec == "FTT")
            result = formatLine(cell);
        // other types - use default one for now

        return result;
    }

    private String formatLine(RowType cell) {
        int type = cell.getKind();
        String result = null;
        // Incremented on every FTT call, even when no line results, so the first call gets index 0
        // and skipped rows still use up a number.
        rowIndex++;

        switch (type) {
            case 2: {
                    Instrument2 contract =
                        cell.getContract();
                    if (contract != null &&
                        contract.getType() == InstrumentType.PRIMARY) {
                        // Only primary instruments give a line, for example '3=XYZ'; other kind-2
                        // rows return null.
                        result = rowIndex + "=" + contract.getSymbol();
                    }
                }
                break;
            case 6:
                // Kind 6 gives for example '4=\#', and label rows give '5=\#Text'; the backslash
                // stays in the output as a literal character.
                result = rowIndex + "=\\#";
                break;
            case 8: {
                    LabelColumn data =
                        (LabelColumn) cell;
                    result = rowIndex + "=\\#" + data.getText();
                }
                break;
        }

        return result;
    }

    private String formatSymbol(RowType cell) {
        int type = cell.getKind();
        String result = null;

        switch (type) {
            case 2: {
                    Instrument2 c =
                        cell.getContract();
                    // A row without a contract yields null rather than an empty record.
                    if (c != null)
                        result = join(new String[]{"SYM", c.getSymbol(),
                                                   formatName(c)});
                }
                break;
            case 6:
                result = "";
                break;
            case 8: {
                    LabelColumn data =
                        (LabelColumn) cell;
                    result = join(new String[]{"HED", data.getText()});
                }
                break;
        }

        return result;
    }


    private String formatDescription(RowType cell)
    {
        int type = cell.getKind();
        String result = null;

        switch (type) {
            case 2:
            /* fall through */
            case 7: {
                    Instrument2 c =
                        cell.getContract();
                    if (c != null) {
                        String name = c.getType().toString();
                        String symbol = formatName(c);
                        String instrument = c.getType().hasDescription()
                            ? c.getType().describe((Labeled) c) : null;
                        // A zero price counts as no price and leaves the field empty; the spread
                        // field is filled from its char code only for spreads.
                        String price = c.getPrice() != 0
                            ? Instrument2.formatPrice(
                                (float) c.getPrice()) : null;
                        String spread = c.isSpread()
                            ? CharUtil.format((char) c.getSpreadType()) : null;
                        String legs = c.getLegs() != null ? c.getLegs().getDescription() : null;
                        // Always eight fields, with absent parts left as empty fields between
                        // commas.
                        result = join(new String[]{
                                      "DES", c.getSymbol(), name, symbol, instrument,
                                      price, spread, legs });
                    }
                }
                break;
            case 6:
                result = "";
                break;
            case 8: {
                    LabelColumn data =
                        (LabelColumn) cell;
                    result = join(new String[]{"HED", data.getText()});
                }
                break;
        }

        return result;
    }

    private String formatContract(RowType cell) {
        int type = cell.getKind();
        String result = null;

        switch (type) {
            case 2: {
                    Instrument2 c =
                        (cell).getContract();
                    if (c != null) {
                        // For example, conid 123 on exchange E gives 'CON,123,E'.
                        long conid = c.getConid();
                        String exchange = c.getExchange();
                        result = join(
                            new String[]{"CON", "" + conid, exchange});
                    }
                }
                break;
            case 6:
                result = "";
                break;
            case 8: {
                    LabelColumn data =
                        (LabelColumn) cell;
                    result = join(new String[]{"HED", data.getText()});
                }
                break;
        }

        return result;
    }

    private String formatName(Instrument2 c) {
        // Appends '/qualifier' only when the exchange needs a qualifier and the contract has one;
        // exchange E with qualifier Q gives 'E/Q', otherwise just 'E'.
        return c.getExchange() + (!ExchangeTypes.needsQualifier(c.getExchange())
                        ? "" : (c.getQualifier() != null ? "/" + c.getQualifier() : ""));
    }

    /**
     * Starts at -1 so the first FTT row is numbered 0.
     */
    private int rowIndex = -1;
}
