package com.ib.support.indicator;

/**
 * The dialog that hosts an indicator view; the view adjusts the parts of it that it does not
 * use.
 */
public interface IDialogAdjuster {

    /** An adjuster for views shown outside a dialog: it has no parts to adjust. */
    IDialogAdjuster NULL = new IDialogAdjuster() {
        public void setInputPriceVisible(boolean visible) {
        }

        public IBaseIndicatorDialogConfig[] getBaseAverageDialogConfigs() {
            return new IBaseIndicatorDialogConfig[0];
        }
    };

    /** Shows or hides the selector of the input price. */
    void setInputPriceVisible(boolean visible);

    /** @return the configs of the base indicators, in input order */
    IBaseIndicatorDialogConfig[] getBaseAverageDialogConfigs();
}
