package tordenex;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jutils.CellValue;

/**
 * A basket file being read. Its first line names the field of each comma separated column; each
 * further line is one security. The field rule of each named column reads the line's cell and
 * stores what it finds on the line's BasketLine; a column no rule is named for is skipped. A
 * line that a rule rejects is left out of the basket and its BasketException kept.
 */
class BasketFileReader
{
    private final Map rules = new HashMap();
    private final List errors = new ArrayList();
    /** The cell texts of each line read, by the names of their fields, by the line's security */
    private final Map texts = new HashMap();
    private final String baseCurrency;

    /**
     * @param fieldRules the rules of the fields the file may name; the header names them without
     *        regard to case
     * @param baseCurrency the currency the basket's prices are given in
     */
    BasketFileReader(FieldRule[] fieldRules, String baseCurrency)
    {
        for (int i = 0; i < fieldRules.length; i++)
            rules.put(fieldRules[i].getName().toUpperCase(), fieldRules[i]);
        this.baseCurrency = baseCurrency;
    }

    /** The rules of a basket file's standard columns: Symbol, SecType, Expiry and Weight */
    static FieldRule[] standardRules()
    {
        return new FieldRule[] {
            new ApplyValueRule("Symbol"), new SecTypeSetter("SecType"),
            new SecTypeValidator("Expiry"), new WeightValidator("Weight")
        };
    }

    /**
     * Reads the file to its end.
     *
     * @return the securities of the lines that every rule accepted, in file order
     */
    List read(BufferedReader reader) throws IOException
    {
        List securities = new ArrayList();
        String header = reader.readLine();
        if (header == null)
            return securities;
        String[] names = header.split(",", -1);
        FieldRule[] columns = new FieldRule[names.length];
        for (int i = 0; i < names.length; i++)
            columns[i] = (FieldRule) rules.get(names[i].trim().toUpperCase());
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            if (line.trim().length() == 0)
                continue;
            String[] cells = line.split(",", -1);
            BasketLine security = new BasketLine();
            security.setBaseCurrency(baseCurrency);
            Map lineTexts = new HashMap();
            try
            {
                for (int i = 0; i < columns.length; i++)
                {
                    if (columns[i] != null)
                    {
                        String text = i < cells.length ? cells[i] : null;
                        lineTexts.put(columns[i].getName(), text);
                        columns[i].apply(new CellValue(text), this, security);
                    }
                }
                securities.add(security);
                texts.put(security, lineTexts);
            }
            catch (BasketException e)
            {
                errors.add(e);
            }
        }
        return securities;
    }

    /** The text of the field's cell on the line of the security, as it was read; null where the file has none */
    String getText(BasketLine security, String field)
    {
        Map lineTexts = (Map) texts.get(security);
        return lineTexts == null ? null : (String) lineTexts.get(field);
    }

    /** The errors of the lines left out, each naming the field and the cell text it rejected */
    List getErrors()
    {
        return errors;
    }
}
