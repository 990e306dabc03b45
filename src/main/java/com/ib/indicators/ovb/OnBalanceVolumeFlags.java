package com.ib.indicators.ovb;

/**
 * Mode flag of the on-balance volume calculation, read by OnBalanceVolumeAlgorithm.
 */
public class OnBalanceVolumeFlags {

    public static int flag;

    private OnBalanceVolumeFlags() {
    }
}
