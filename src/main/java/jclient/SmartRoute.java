package jclient;

import jfix.InstrumentType;

public class SmartRoute extends MenuRequest implements SecDefQuery
{  
    @Override
    public boolean isSmart()
    { return "SMART".equals( getCode() ); }
    
    public SmartRoute( String id, String code, String name, int priority )
    {
        super( id, code, InstrumentType.SMART_ROUTING, priority ); 
        setName( name );
    }    

    /**
     * As a query for the definitions of a combination (see ComboRequests), the id is the symbol,
     * the code the currency and the name the exchange.
     */
    public String getSymbol()
    { return getTitle(); }

    public String getCurrency()
    { return getCode(); }

    public String getExchange()
    { return getName(); }
}
