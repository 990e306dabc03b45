package jcolumn;

import jclient.RowType;

/**
 * Named source of a label for each row. The name is used only by toString.
 */
abstract class Transponder
//--------------------------------------------------------------------------------
{
  private final String name;
  
  public Transponder(String name)
  //--------------------------------------------------------------------------------
  {
    this.name = name;
  }
  
  public abstract String label(RowType row);
  
  @Override
  public String toString()
  //--------------------------------------------------------------------------------
  {
    return "Transponder [" + name + "]";
  }
}
