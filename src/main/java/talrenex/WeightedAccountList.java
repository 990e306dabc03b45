package talrenex;

import java.io.Serializable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import jfa.groups.ListOfAccts;
import jfix.AccountData;
import jutils.AdjustmentSettings;
import trader.exercise.data.ExercisedContracts;

/**
 * This subclass of a Vector represents a list of accounts with weights
 * associated with them.
 */
public class WeightedAccountList extends Vector implements Serializable
{
    /**
     * Returns the name associated with this list.
     */
    public String getName()
    {
    	// Entries are stored raw in the Vector; getEntry casts each one to WeightedAccount.
    	return name;
    }

    /**
     * Sets the name associated with this list.
     * @param name The name associated with this list.
     */
    public void setName(String name)
    {
    	this.name = name;
    }

    /**
     * Default constructor
     */
    public WeightedAccountList()
    {
    }

    /**
     * Constructor from a string
     */
    public WeightedAccountList(String weightString)
    {
    	// A null string leaves the list empty.
    	parse(weightString);
    }

    /**
     * Deselect all accounts in this list
     *
     */
    public void deselectAll()
    {
        for (int i = 0; i < size(); i++)
        {
            getEntry(i).setSelected(false);
        }
    }

    /**
     * Returns the sum of the weights of the accounts
     * in the given list.
     */
    public int sumWeightsForAccounts(ListOfAccts includeList)
    {
    	int weight = 0;
    	Iterator it = includeList.iterator();
    	while (it.hasNext())
    	{
    		String account = (String)it.next();
    		// Each weight is narrowed to int when added, because this is a compound assignment to
    		// an int.
    		double accountWeight = getWeight(account);
    		if (accountWeight != Double.MAX_VALUE)
    			weight += accountWeight;
    	}
    	return weight;
    }

    /**
     * Returns the weight for the list entry corresponding
     * to the given account. If the account is not in the list,
     * the method returns Double.MAX_VALUE.
     */
    public double getWeight(String pAccount) {
        
        // Linear scan; the first matching account wins.
        for (int i = 0; i < size(); i++) {
            WeightedAccount weightedAcct = 
                getEntry(i);
            if (AdjustmentSettings.sameText(pAccount, weightedAcct.getAccount())) {
                return weightedAcct.getWeight();
            }
        }
        return Double.MAX_VALUE;
    }
    
    

    /**
     * Returns the total weight for the whole list.
     *
     */
    public int totalWeight()
    {
    	int weight = 0;
        for (int i = 0; i < size(); i++)
        {
            weight += getEntry(i).getWeight();
        }
        return weight;
    }

    /**
     * Parses the given string of account and weight tokens,
     * separated by ',' or ';', and populates the object with encoded data
     */
    public void parse(String weightString)
    {
        // A null string leaves the current entries untouched.
        if (weightString== null)
        	return;
        clear();
        // Tokens alternate between account and weight, for example "A,2;B,3" gives A with 2.0 and
        // B with 3.0. An odd token count throws NoSuchElementException, and a bad number throws
        // NumberFormatException. In both cases the list was already cleared and partly refilled.
        StringTokenizer tokenizer = 
            new StringTokenizer(weightString, ",;");
        while (tokenizer.hasMoreTokens()) {
            String account = tokenizer.nextToken();
            double weight = Double.parseDouble(tokenizer.nextToken());
            // The account text fills both AccountData arguments, and the quantity starts at 0.0.
            AccountData data = new AccountData(account, account);
            WeightedAccount weightedAcct =
                new WeightedAccount(data, weight, 0.0);
            add(weightedAcct);
        }
    }


    /**
     * Copies the list
     */
    public void copyFrom(WeightedAccountList sourceList)
    {
        // A null source leaves both the entries and the name unchanged.
        if (sourceList==null) {
            return;
        }
        clear();
        name = sourceList.name;
        int size = sourceList.size();
        for (int i = 0; i < size; i++) {
            WeightedAccount weightedAcct = 
                sourceList.getEntry(i);
            // Each entry is a new WeightedAccount, so later changes to source entries do not reach
            // this list.
            add(new WeightedAccount(
                weightedAcct.getAccountData(),
                weightedAcct.getWeight(),
                weightedAcct.getQuantity()));
        }
    }

    /**
     * Returns the entry at the given index
     */
    public WeightedAccount getEntry(int i)
    {
    	return (WeightedAccount)super.get(i);
    }

    /**
     * Removes all entries with zero weight
     */
    public void removeZeroEntries()
    {
        // Walks backwards so removing an entry never shifts an index still to be visited.
        for (int i = size()-1; i >= 0; i--)
        {
        	WeightedAccount weightedAccount = getEntry(i);
            if(!weightedAccount.hasWeight())
            	remove(i);
        }
    }

    /**
     * Serializes the list as comma separated source/account/weight entries
     */
    public String serialize()
    {
         // Each entry is written as source code, account and weight joined by '/', with entries
         // joined by ','. A weight of 2 prints as "2.0".
         StringBuffer buf = new StringBuffer();
         for (int i = 0; i < size(); i++)
         {
        	 WeightedAccount weightedAcct = getEntry(i);
        	 if (i > 0)
        	 	 buf.append( "," );
         	 buf.append( weightedAcct.getSource().getCode());
        	 buf.append( '/' );
        	 buf.append( weightedAcct.getAccount());
        	 buf.append( '/' );
        	 buf.append( weightedAcct.getWeight());
          }
         return buf.toString();
    }

    /**
     * Returns a copy with the exercised amounts subtracted;
     * entries left without weight are dropped
     */
    public WeightedAccountList excludeExercised(int date, ExercisedContracts exercisedContracts) {

        // Builds a new list; this list stays unchanged and the name is not carried over.
        WeightedAccountList result = new WeightedAccountList();
        for (int i = 0; i < size(); i++) {
            WeightedAccount weightedAcct = 
                getEntry(i);
            WeightedAccount newValue =
                 adjustEntry(weightedAcct, date, exercisedContracts);
            if (newValue!=null) {
                result.add(newValue);
            }
        }
        return result;
    }

    private static WeightedAccount adjustEntry(
        WeightedAccount entry, int date, ExercisedContracts exercisedContracts) 
    {
        // For example, weight 5 with 2 exercised keeps 3, while 5 exercised leaves 0 and the entry
        // is dropped.
        double newValue = 
            entry.getWeight() - exercisedContracts.getExercisedCount(
                date, entry.getAccount());
        if (newValue > 0) {
            return new WeightedAccount(
                entry.getAccountData(), 
                newValue, 
                entry.getQuantity());
        }
        else {
            return null;
        }
    }

    protected String name;

}
