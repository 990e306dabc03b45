package norveza;

import java.util.ArrayList;
import java.util.List;

import feature.group.GroupEvent;
import feature.group.GroupListener;

import jclient.Instrument2;

import belvalio.WindowGroup;

/**
 * The window group a click-trader window is linked in. The frames registered with the link hear
 * of an instrument selected in the group; the group id is the key the frames keep their bounds
 * under.
 */
public class GroupLink
{
  private WindowGroup group;
  private final List listeners = new ArrayList();

  public GroupLink(WindowGroup group)
  {
    this.group = group == null ? WindowGroup.GROUP_NONE : group;
  }

  public WindowGroup getGroup()
  {
    return group;
  }

  /** The key of the group: its id. */
  public Object getKey()
  {
    return Integer.valueOf(group.getId());
  }

  public synchronized void register(GroupListener listener)
  {
    if (!listeners.contains(listener))
    {
      listeners.add(listener);
    }
  }

  public synchronized void unregister(GroupListener listener)
  {
    listeners.remove(listener);
  }

  /**
   * Tells the registered frames, except the source, of the instrument selected in the group; a
   * group that links no windows tells no one.
   */
  public void select(Object source, Instrument2 instrument)
  {
    if (!group.isLinked())
    {
      return;
    }
    GroupListener[] targets;
    synchronized (this)
    {
      targets = (GroupListener[]) listeners.toArray(new GroupListener[listeners.size()]);
    }
    GroupEvent event = new GroupEvent(source, instrument);
    for (int i = 0; i < targets.length; i++)
    {
      if (targets[i] != source)
      {
        targets[i].onSelectionChanged(event);
      }
    }
  }
}
