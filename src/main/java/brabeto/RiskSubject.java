/*
 * Tree node that wraps an instrument and takes its id from it, using -1 when the instrument is
 * null.
 */
package brabeto;

import jclient.Instrument2;

import ia.var.PositionNode;

public class RiskSubject extends PositionNode
{
    private final Instrument2 source;

    public Instrument2 getSource() { 
      return source; 
    }

    public RiskSubject(Instrument2 src) {
        source = src;

        id = source == null? new Integer(-1) :
                  new Integer(source.getId());
    }
}
