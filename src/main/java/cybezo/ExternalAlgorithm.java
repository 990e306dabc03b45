/*
 * Implements the indicator algorithm interface by forwarding every query method to an
 * AlgorithmHost, tagged with the chart id, this instance's algorithm id and the handle that
 * AlgorithmReplyRegistry.register returns for the reply callback. Results come back through
 * setOutputValue, which writes into the output series stored by init, so init must run before
 * setOutputValue. The methods for computing locally (getInputSeriesLength, getPreQueryLength,
 * reset, calculateValue) only report an error and return placeholder values. Algorithm ids come
 * from one static counter shared by all instances.
 */
package cybezo;

import com.ib.support.indicator.IAlgorithmReplyInt;
import com.ib.support.indicator.IIndicatorAlgorithm;
import com.ib.support.indicator.IIndicatorSettings;
import com.ib.support.indicator.IInputSeries;
import com.ib.support.indicator.IOutputSeries;

import solleza.indicator.AlgorithmReplyRegistry;

import jextend.AlgorithmHost;

import jutils.AdjustmentSettings;

import mivalia.ISetting;

/**
 * Indicator algorithm whose queries are forwarded to an external host.
 */
public class ExternalAlgorithm
implements IIndicatorAlgorithm, ISetting
{
    /**
     * Transient, so Java serialization skips the host and the output series.
     */
    private transient AlgorithmHost algorithmHost;
    private int m_chartId;
    private transient IOutputSeries outputSeries[];
    /**
     * Each constructor takes the next value, so the first instance gets id 1 and the next gets 2.
     */
    private static int idCounter = 1;
    private int m_algId;

    public int getAlgId() {
        return m_algId;
    }

    /**
     * Assigns only an id; the host stays null and the chart id stays 0.
     */
    private ExternalAlgorithm()
    {
        m_algId = idCounter++;

    }

    public ExternalAlgorithm(AlgorithmHost host, int chartId)
    {
        boolean bolCompile = SecDefListener.guardFlag;
        // When SecDefListener.guardFlag is set, this flips AdjustmentSettings.guardToggle, which
        // SecDefListener.handle and ZoomableDomainInfo.setDomainBounds both read.
        if (bolCompile) AdjustmentSettings.guardToggle = !AdjustmentSettings.guardToggle;
        m_algId = idCounter++;
        algorithmHost = host;
        m_chartId = chartId;
    }

    public synchronized int getInputSeriesLength()
    {
        AdjustmentSettings.reportError("Should never be called");
        return -1;
    }

    public synchronized void queryAt(int index, IAlgorithmReplyInt callback)
    {
        algorithmHost.queryAt(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback), index);
    }

    public synchronized int getPreQueryLength()
    {
        AdjustmentSettings.reportError("Should never be called");
        return 0;
    }

    public synchronized void query(IAlgorithmReplyInt callback)
    {
        algorithmHost.query(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback));
    }

    public void queryPrev(IAlgorithmReplyInt callback)
    {
        algorithmHost.queryPrev(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback));
    }

    public void reset()
    {
        AdjustmentSettings.reportError("Should never be called");
    }

    public void init(IIndicatorSettings indicatorAlgorithmSettings, IInputSeries inputSeries[], IOutputSeries oupputSeries[])
    {
        // Keeps the caller's array; the settings and input series are ignored.
        outputSeries = oupputSeries;
    }

    public synchronized void setOutputValue(int index, long timeStamp, double value, int unused)
    {
        // The index picks an output series, not a bar: with two series, index 1 writes to the
        // second one.
        outputSeries[index].setValue(timeStamp,value);
    }

    public void queryNext(IAlgorithmReplyInt callback)
    {
        algorithmHost.queryNext(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback));
    }

    public int calculateValue(int i)
    {
        AdjustmentSettings.reportError("Should never be called");
        return -1;
    }

    public void queryRange(IAlgorithmReplyInt callback)
    {
        algorithmHost.queryRange(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback));
    }

    public void queryAll(IAlgorithmReplyInt callback)
    {
        algorithmHost.queryAll(m_chartId, m_algId, AlgorithmReplyRegistry.register(callback));
    }

    public boolean updatesDynamically()
    {
        return true;
    }
}
