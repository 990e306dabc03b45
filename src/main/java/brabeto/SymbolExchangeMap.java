/*
 * Keeps a set of symbols per exchange, filled either with a single built-in pair or from a
 * comma-separated file, and answers membership and count queries. addSymbol creates an exchange's
 * set on first use, and sets hold each symbol once, so duplicate pairs are stored once.
 */
package brabeto;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import jutils.AdjustmentSettings;

/**
 * Maps exchange to symbols on that exchange
 */
public class SymbolExchangeMap {

    public String getLabel() {
        return label;
    }

    public HashMap getSymbolsByExchange() {
        return symbolsByExchange;
    }

    public SymbolExchangeMap(String label)
    {
        this.label = label;
        // The label-only constructor seeds one pair instead of reading a file.
        addSymbol("IBM", "NYSE");
    }

    public SymbolExchangeMap(String fileName, String label) {
        this.label = label;
        // A missing file or a read error is only logged; loadFile's boolean result is dropped
        // here, leaving the map empty or partly filled.
        loadFile(fileName);
    }

    private void addSymbol(String symbol, String exchange) {
        HashSet symbols = (HashSet) symbolsByExchange.get(exchange);
        if (symbols == null) {
            symbols = new HashSet();
            symbolsByExchange.put(exchange, symbols);
        }
        symbols.add(symbol);
    }

    /**
     * The number of symbol and exchange pairs in the map.
     */
    public int getEntries() {
        // Sums the set sizes across exchanges; for example, exchange X holding {A, B} and exchange
        // Y holding {C} give 3.
        int count = 0;
        for (java.util.Iterator it = symbolsByExchange.values().iterator(); it.hasNext();) {
            count += ((HashSet) it.next()).size();
        }
        return count;
    }

    /**
     * Are the specified symbol and exchange in the map?
     */
    public boolean hasSymbol(String symbol, String exchange) {
        HashSet symbols = (HashSet) symbolsByExchange.get(exchange);
        if (symbols == null)
            return false;
        return symbols.contains(symbol);
    }

    public boolean loadFile(String path){
        // Counts every line from 1, blank ones included, so logged positions match the file.
        int lineIdx = 0;
        try {
            if(!jutils.FileHelper.exists(path)){
                AdjustmentSettings.log("" + path + " does not exist");
                return false;
            }else {
                BufferedReader reader = new BufferedReader(new FileReader(path));
                String line;
                while((line = reader.readLine()) != null){
                    lineIdx++;
                    if(line.length() == 0)
                        continue;
                    // Each line is symbol then exchange; extra fields are ignored and both values
                    // are trimmed, so " XYZ , NYSE ,x" adds XYZ under NYSE. A line without a comma
                    // is logged and skipped.
                    String lineElems[] = line.split(",");
                    if(lineElems.length < 2) {
                        AdjustmentSettings.log("Read file " + path + " error at line " + lineIdx);
                        continue;
                    }
                    else{
                        addSymbol(lineElems[0].trim(), lineElems[1].trim());
                    }
                }
                reader.close();
                return true;
            }
        } catch (IOException ioe) {
            AdjustmentSettings.logError("Read file " + path + " failed at line " + lineIdx, ioe);
        }
        return false;
    }

    private final String label;
    private final HashMap symbolsByExchange = new HashMap();
}
