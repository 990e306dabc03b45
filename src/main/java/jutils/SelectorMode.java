package jutils;

/** How an account selector picks the accounts it offers; each mode is the filter it uses. */
public enum SelectorMode implements StringFilter {

    /** Every account that has a name. */
    DEFAULT {
        public boolean accept(String account) {
            return AdjustmentSettings.hasText(account);
        }
    }
}
