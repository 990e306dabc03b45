package jcolumn.sort;

public class MenuCleanupTask
{
}
