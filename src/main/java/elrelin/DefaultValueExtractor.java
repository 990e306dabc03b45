/*
 * ValueExtractor that returns the default value held by a Contract or by an Instrument2.
 */
package elrelin;

import jclient.Instrument2;

class DefaultValueExtractor implements ValueExtractor {

    @Override
    public Object extract(Contract d) {
        return d.getDefaultValue();
    }

    @Override
    public Object extract(Instrument2 i) {
        return i.getDefaultValue();
    }

}
