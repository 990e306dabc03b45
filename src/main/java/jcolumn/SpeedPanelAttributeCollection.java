package jcolumn;

public class SpeedPanelAttributeCollection
{
}
