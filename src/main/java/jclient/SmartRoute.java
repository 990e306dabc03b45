package jclient;

import jfix.InstrumentType;

public class SmartRoute extends MenuRequest
{  
    @Override
    public boolean isSmart()
    { return "SMART".equals( getCode() ); }
    
    public SmartRoute( String id, String code, String name, int priority )
    {
        super( id, code, InstrumentType.SMART_ROUTING, priority ); 
        setName( name );
    }    
}
