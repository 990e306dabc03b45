package jclient;

import jutils.DelayTimer;
import jutils.TimerListener;
import jutils.Utils;

/**
 * Goes off when the delay between two depth subscriptions has passed: the record checks its
 * subscription again.
 */
class AddActionListener implements TimerListener
{
    final DeepRecord record;

    AddActionListener( DeepRecord record )
    { this.record = record; }

    public void onTimeout( DelayTimer event )
    {
        Utils.logInfo( "delayed checkSubscription() for contract " + DeepRecord.contractOf( record ).getConid() );
        DeepRecord.runSubscriptionCheck( record );
    }
}
