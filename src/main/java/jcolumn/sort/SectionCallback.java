package jcolumn.sort;

public interface SectionCallback
{
}
