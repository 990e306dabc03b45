/*
 * Static helpers that each read one attribute of the contract behind a ScanSource. Each returns a
 * fallback when getScanContract gives null: UNKNOWN_KIND or UNKNOWN_INDEX for numbers,
 * Exchange.NONE for the exchange and null for text. With debugMode off, each helper calls
 * getScanContract again after the null check and reads from that second result.
 */
package scanner;

public class ScanSources {
    /**
     * Contract.UNKNOWN_KIND stands in for the kind when the source has no contract.
     */
    public static int getContractKind(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return Contract.UNKNOWN_KIND;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getKind();
    }

    public static String getContractName(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return null;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getName();
    }

    /**
     * Returns Exchange.NONE rather than null when the source has no contract.
     */
    public static Exchange getExchange(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return Exchange.NONE;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getExchange();
    }

    /**
     * ScanSourceComparator orders sources by this value, so all sources without a contract share
     * Contract.UNKNOWN_INDEX and compare equal to each other.
     */
    public static int getIndex(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return Contract.UNKNOWN_INDEX;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getIndex();
    }

    /**
     * The currency, local symbol, trading class and description helpers all return null for a
     * missing contract, so a null result can also come from the contract itself.
     */
    public static String getCurrency(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return null;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getCurrency();
    }

    public static String getLocalSymbol(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return null;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getLocalSymbol();
    }

    public static String getTradingClass(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return null;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getTradingClass();
    }

    public static String getDescription(ScanSource scanSource) {
        boolean z = ScannerListItem.debugMode;
        Contract contract = scanSource.getScanContract();
        if (!z) {
            if (contract == null) {
                return null;
            }
            contract = scanSource.getScanContract();
        }
        return contract.getDescription();
    }
}
