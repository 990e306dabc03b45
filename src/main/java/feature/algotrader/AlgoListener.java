package feature.algotrader;

import jutils.CollectionListener;

/**
 * Hears algo tabs join and leave AlgoSummaryRegistrar.listeners: onAdded for each AlgoTab there
 * (also those there before the listener), onRemoved when one leaves.
 */
public interface AlgoListener<T extends AlgoTab> extends CollectionListener<T> {
}
