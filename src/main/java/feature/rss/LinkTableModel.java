/*
 * Keeps the sorted links gathered for a set of contracts and tells listeners about them. Contract
 * keys live in a local set, while their tags go through the session tag manager into a contract
 * table made on first use. Link batches arrive through addAll and reach every LinkListener, and
 * contract additions reach every JobListener. dispose releases the table, the context
 * registration, the listeners and the source registration.
 */
package feature.rss;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;

// Links collected for a set of contracts, with listeners for new links and for added contracts.
public class LinkTableModel extends LinkList implements jtable.basic.RowSource {
   /**
    * Guarded by synchronizing on the set itself; notifications copy it before calling out.
    */
   private final Set listeners;
   private final Set contracts;
   private final LinkSource source;
   private final Set jobListeners;
   /**
    * Null until contractTable() first runs, and dispose relies on that null to skip releasing a
    * table that was never made.
    */
   private ContractTable contractTable;

   public int contractCount() {
      return contracts.size();
   }

   /** The session's tag manager, which keeps the contract tables of the news models. */
   private static TagManager tagManager() {
      return AppContext.instance().getWorkspace().getRssContext().getTagManager();
   }

   /**
    * Synchronized so that two threads adding contracts at once create and register only one table.
    */
   private synchronized ContractTable contractTable() {
      if (this.contractTable == null) {
         this.contractTable = tagManager().createTagSet();
         this.contractTable.setEnabled(true);
         AppContext.instance().getWorkspace().getRssContext().register(this);
      }
      return this.contractTable;
   }

   public LinkTableModel() {
      this.listeners = new HashSet();
      this.contracts = new HashSet();
      this.jobListeners = new HashSet();
      this.source = new LinkSource();
   }

   public LinkTableModel(LinkSource source) {
      this.listeners = new HashSet();
      this.contracts = new HashSet();
      this.jobListeners = new HashSet();
      this.source = source;
      this.source.register(this);
   }

   /**
    * Job listeners get a one-element set holding the contract itself, not its key.
    */
   public void addContract(Instrument2 contract) {
      this.contracts.add(contract.getKey());
      tagManager().attachTags(this.contractTable(), contract);
      Set set = new HashSet();
      set.add(contract);
      this.notifyJobs(set);
   }

   /**
    * Each element must be an Instrument2 or the cast throws; listeners get the caller's set once,
    * after every tag is attached.
    */
   public void addContracts(Set jobs) {
      Iterator it = jobs.iterator();
      while (it.hasNext()) {
         Instrument2 job = (Instrument2) it.next();
         this.contracts.add(job.getKey());
         tagManager().attachTags(this.contractTable(), job);
      }
      this.notifyJobs(jobs);
   }

   /**
    * Unlike adding, removal tells no job listener.
    */
   public void removeContract(Instrument2 contract) {
      this.contracts.remove(contract.getKey());
      tagManager().detachTags(this.contractTable(), contract);
   }

   public boolean hasContract(jclient.ContractKey contract) {
      return this.contracts.contains(contract);
   }

   public boolean containsContract(Instrument2 contract) {
      return this.contracts.contains(contract.getKey());
   }

   /**
    * Reads the local key set, so unlike getContracts this never creates the contract table.
    */
   public jclient.ContractKey[] getContractKeys() {
      return (jclient.ContractKey[]) this.contracts.toArray(new jclient.ContractKey[0]);
   }

   /**
    * Reads the contract table, creating and registering it first if needed.
    */
   public Set getContracts() {
      return this.contractTable().getContracts();
   }

   /**
    * Listeners hear only when at least one link was new, and they get the whole batch; e.g. a
    * batch of 3 with 1 new link gives n = 1, and listeners receive all 3.
    */
   @Override
   int addAll(TagLinkSet jobEntry) {
      int n = super.addAll(jobEntry);
      if (n > 0) {
         this.notifyAdded(jobEntry);
      }
      return n;
   }

   @Override
   int addAll(LinkList entries) {
      int n = super.addAll(entries);
      if (n > 0) {
         this.notifyAdded(entries);
      }
      return n;
   }

   public void dispose() {
      // A model that never had a contract has no table to release.
      if (this.contractTable != null) {
         tagManager().clearTags(this.contractTable);
         AppContext.instance().getWorkspace().getRssContext().unregister(this);
      }
      synchronized (this.listeners) {
         this.listeners.clear();
      }
      this.jobListeners.clear();
      if (this.source != null) {
         this.source.unregister(this);
      }
   }

   /**
    * A view attaches its listener while it shows this model.
    */
   public void attach(LinkListener lis) {
      addLinkListener(lis);
   }

   /**
    * The view stops showing this model: the listeners attached to it are dropped.
    */
   public void detach() {
      synchronized (this.listeners) {
         this.listeners.clear();
      }
   }

   /**
    * Ends the subscription this model stands for: the same as dispose.
    */
   public void unsubscribe() {
      dispose();
   }

   public void addLinkListener(LinkListener lis) {
      if (lis != null) {
         synchronized (this.listeners) {
            this.listeners.add(lis);
         }
      }
   }

   private void notifyAdded(LinkList entry) {
      List listeners;
      // The copy is taken under the lock so that callbacks run without holding it, and a listener
      // that attaches or detaches inside linksAdded cannot disturb this loop.
      synchronized (this.listeners) {
         listeners = new ArrayList(this.listeners);
      }
      Iterator it = listeners.iterator();
      while (it.hasNext()) {
         LinkListener lis = (LinkListener) it.next();
         lis.linksAdded(entry);
      }
   }

   private void notifyAdded(TagLinkSet jobEntry) {
      List listeners;
      synchronized (this.listeners) {
         listeners = new ArrayList(this.listeners);
      }
      Iterator it = listeners.iterator();
      while (it.hasNext()) {
         LinkListener lis = (LinkListener) it.next();
         lis.linksAdded(jobEntry);
      }
   }

   /**
    * Uses the same copy-then-call pattern, asking each listener to refresh without passing new
    * links.
    */
   public void refreshListeners() {
      List listeners;
      synchronized (this.listeners) {
         listeners = new ArrayList(this.listeners);
      }
      Iterator it = listeners.iterator();
      while (it.hasNext()) {
         LinkListener lis = (LinkListener) it.next();
         lis.refresh();
      }
   }

   public void addContractListener(JobListener lis) {
      this.jobListeners.add(lis);
   }

   /**
    * Calls each listener registered through addContractListener with the same set.
    */
   private void notifyJobs(Set jobs) {
      Iterator it = this.jobListeners.iterator();
      while (it.hasNext()) {
         JobListener lis = (JobListener) it.next();
         lis.contractsAdded(jobs);
      }
   }

   /**
    * An argument that is not a Link fails the cast with ClassCastException.
    */
   public int indexOf(Object object) {
      return this.backing().indexOf((Link) object);
   }

   /**
    * A model of the links of this one whose title or text holds the word, in any case; it has no
    * contracts of its own.
    */
   public LinkTableModel select(String word) {
      // The view uses the no-argument constructor, so it gets a fresh LinkSource and has no
      // contract table until one of its contract methods runs.
      LinkTableModel view = new LinkTableModel();
      // Lowercased once here; e.g. "Oil" becomes "oil" and matches the title "Crude OIL rises"
      // once that title is lowercased too.
      String lower = word.toLowerCase();
      Iterator it = this.asList().iterator();
      while (it.hasNext()) {
         Link link = (Link) it.next();
         if (holds(link.getTitle(), lower) || holds(link.getBody(), lower)) {
            // add goes straight into the sorted list, so no listeners fire; the new view has none
            // registered anyway.
            view.add(link);
         }
      }
      return view;
   }

   private static boolean holds(String text, String lower) {
      // A null title or body never matches, while an empty word matches any non-null text because
      // indexOf of an empty string is 0.
      return text != null && text.toLowerCase().indexOf(lower) >= 0;
   }

   public Link getLink(int index) {
      return (Link) this.backing().get(index);
   }

   public Iterator iterator() {
      return this.backing().iterator();
   }

   public List asList() {
      return this.backing().toList();
   }

   /**
    * These row-source edit methods log an error and leave the list unchanged; links enter only
    * through add and addAll.
    */
   public int appendLink(Link link) {
      AdjustmentSettings.error("should not be called");
      return 0;
   }

   public int insertLink(int index, Link link) {
      AdjustmentSettings.error("should not be called");
      return 0;
   }

   public Link removeLink(int index) {
      AdjustmentSettings.error("should not be called");
      return null;
   }

   public boolean remove(Object object) {
      AdjustmentSettings.error("should not be called");
      return false;
   }

   public void clear() {
      AdjustmentSettings.error("should not be called");
   }

   public boolean contains(Object object) {
      AdjustmentSettings.error("should not be called");
      return false;
   }

   /**
    * The row-source calls end in the methods above, so edits made through them are refused in the
    * same way.
    */
   @Override
   public Object remove(int index) {
      return this.removeLink(index);
   }

   @Override
   public Object get(int index) {
      return this.getLink(index);
   }

   @Override
   public int insert(int index, Object link) {
      return this.insertLink(index, (Link) link);
   }

   @Override
   public int append(Object link) {
      return this.appendLink((Link) link);
   }
}
