package jclient.record;

import jclient.Updatable;

/**
 * An observer of market data records. An ObserverRegistry holding one keeps the top priority of
 * its hot entries one step lower instead of dropping it.
 */
public interface RecordObserver extends Updatable
{
}
