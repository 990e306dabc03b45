package com.ib.nia.service;

/**
 * A subscription to Nia's data feed: a window that shows series of the feed subscribes one while
 * it is open, so that the feed keeps it up to date, and unsubscribes it once it is closed.
 */
public abstract class DataFeedService extends ServiceSubscription {
}
