/*
 * Keeps the simple column set and always adds column 393 when columns are applied.
 */
package jcolumn;

/**
 * Strategy: Short column layout.
 */
class ShortColumnSet extends SimpleColumnSet
{

  ShortColumnSet( String id, int[] numId, int[] defIds)
  {
    super( id, numId, defIds);
  }

  @Override
  public void applyColumns( Columns columns) {
    columns.addById( 393);
  }

}
