/*
 * Adapts AccountList.isValidSymbol to jutils.StringValidator so the symbol check can be passed
 * wherever a StringValidator is expected.
 */
package jfix;

class SymbolValidator implements jutils.StringValidator {
    public boolean isValid(String symbol) {
        return AccountList.isValidSymbol(symbol);
    }
}
