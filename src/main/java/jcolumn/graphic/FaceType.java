package jcolumn.graphic;

public enum FaceType
{
}
