package jcolumn;

public class SpeedPanelAttributeInfo
{
}
