package jclient;

import ji18n.Language;

/**
 * The labels of the contract fields a user can choose to show (FieldChooser): description,
 * symbol, contract and financial transaction tax.
 */
class FieldLabels {

    static String getDescriptionText() {
        return Language.get("Description");
    }

    static String getSymbolText() {
        return Language.get("Symbol");
    }

    static String getContractText() {
        return Language.get("Contract");
    }

    static String getFttText() {
        return Language.get("FTT");
    }
}
