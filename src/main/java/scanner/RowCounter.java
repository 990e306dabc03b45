package scanner;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * The number of rows that the last scan response changed on a scanner page. The listeners are told
 * once a response is applied and changed at least one row.
 */
public class RowCounter
{
  private final EventListenerList listeners = new EventListenerList();
  private int count;

  public int getCount()
  {
    return count;
  }

  public void setCount( int count)
  {
    this.count = count;
  }

  public void addChangeListener( ChangeListener listener)
  {
    listeners.add( ChangeListener.class, listener);
  }

  public void removeChangeListener( ChangeListener listener)
  {
    listeners.remove( ChangeListener.class, listener);
  }

  /** Tells the listeners that the rows of the page changed */
  public void fireChanged()
  {
    ChangeEvent event = new ChangeEvent( this);
    ChangeListener[] all = (ChangeListener[])listeners.getListeners( ChangeListener.class);
    for (int i = 0; i < all.length; i++)
    {
      all[i].stateChanged( event);
    }
  }
}
