/*
 * Raw map keyed by attribute name, whose lookup casts the stored value to SpeedPanelAttributeInfo.
 */
package jcolumn;

import java.util.HashMap;

@SuppressWarnings("serial")
class SpeedPanelAttributeMap extends HashMap
{

    SpeedPanelAttributeMap()
    {
    }

    public SpeedPanelAttributeInfo getAttributeInfo(String s)
    {
        return (SpeedPanelAttributeInfo)super.get(s);
    }
}
