package belvalio.chart;

import java.util.ArrayList;
import java.util.Iterator;

import jtable.basic.TableSource;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The contracts of a composite chart, in order; each is a ChartContractData. A copy of the
 * contracts can be put aside by backup and taken back by restore.
 */
public class ListOfChartContractData extends ArrayList implements TableSource, ListOfXmlables, DontObfuscate {

    private static final long serialVersionUID = 1L;

    private transient ArrayList m_backup;

    /** Puts aside a copy of every contract, to be taken back by restore. */
    public void backup() {
        m_backup = new ArrayList();
        for (Iterator it = iterator(); it.hasNext();) {
            m_backup.add(((ChartContractData) it.next()).copy());
        }
    }

    /** Takes the contracts that source put aside by backup, else those it holds. */
    public void restore(ListOfChartContractData source) {
        ArrayList contracts = source.m_backup != null ? source.m_backup : new ArrayList(source);
        clear();
        for (Iterator it = contracts.iterator(); it.hasNext();) {
            add(((ChartContractData) it.next()).copy());
        }
    }

    /** @return true when a contract has been picked and no picked contract has a ratio of 0 */
    public boolean hasValidContracts() {
        boolean any = false;
        for (Iterator it = iterator(); it.hasNext();) {
            ChartContractData data = (ChartContractData) it.next();
            if (data.isNew()) {
                continue;
            }
            if (data.getRatio() == 0) {
                return false;
            }
            any = true;
        }
        return any;
    }

    /** @return true when every picked contract is resolved */
    public boolean isComplete() {
        for (Iterator it = iterator(); it.hasNext();) {
            ChartContractData data = (ChartContractData) it.next();
            if (!data.isNew() && data.getInstrument() == null) {
                return false;
            }
        }
        return true;
    }

    /** Removes the entries in which no contract was picked. */
    public void normalize() {
        for (Iterator it = iterator(); it.hasNext();) {
            if (((ChartContractData) it.next()).isNew()) {
                it.remove();
            }
        }
    }

    /** @return true when a contract of the id is in the list */
    public boolean contains(int conid) {
        for (Iterator it = iterator(); it.hasNext();) {
            ChartContractData data = (ChartContractData) it.next();
            if (!data.isNew() && data.getConid() == conid) {
                return true;
            }
        }
        return false;
    }

    /** @return a list of copies of the contracts */
    public ListOfChartContractData copy() {
        ListOfChartContractData copy = new ListOfChartContractData();
        for (Iterator it = iterator(); it.hasNext();) {
            copy.add(((ChartContractData) it.next()).copy());
        }
        return copy;
    }
}
