package solleza.update;

import com.ib.support.indicator.IAlgorithmReplyInt;

/**
 * Forwards a valid algorithm reply to the owner as a copy of the
 * current {@link GraphUpdate} carrying the reply value.
 */
class AlgorithmReplyHandler implements IAlgorithmReplyInt {
    final GraphUpdate update;
    final IndicatorUpdater owner;
    
    AlgorithmReplyHandler( IndicatorUpdater owner, GraphUpdate update) {
        this.owner = owner;
        this.update = update;
    }
    
    @Override
    public void processAlgorithmReply( int maxScalePrice) {
        // -1 means no value, so nothing is submitted.
        if ( maxScalePrice == -1 ) {
            return;
        }
        // Keeps the dates and kind of the original update and carries the reply in extra.
        GraphUpdate update2 = new GraphUpdate( 
                update.getStartDate(),
                update.getEndDate(),
                update.getKind(),
                maxScalePrice );
        owner.submit( update2 );
    }
}
