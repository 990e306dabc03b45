/*
 * Keeps the simple column set and adds column 3590 as its only optional column.
 */
package jcolumn;

class ExtraColumnSet extends SimpleColumnSet
{

  ExtraColumnSet( String id, int[] numId, int[] defIds)
  {
    super( id, numId, defIds);
  }

    @Override
    public void applyOptional( Columns columns) {
        final int BLANK_COLUMN = 3590;
        columns.addById( BLANK_COLUMN);
    }

}
