package jplugin.indicator;

import com.ib.indicators.adxdmi.AdxDmiIndicator;
import com.ib.indicators.ema.ExponentialMovingAvgIndicator;
import com.ib.indicators.envelope.EnvelopeIndicator;
import com.ib.indicators.keltnerchannel.KeltnerChannelIndicator;
import com.ib.indicators.macd.MovingAvgConvDivIndicator;
import com.ib.indicators.momentum.MomentumIndicator;
import com.ib.indicators.moneyflowindex.MoneyFlowIndexIndicator;
import com.ib.indicators.pivot.PivotPointsIndicator;
import com.ib.support.indicator.IBIndicator;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;
import solleza.misc.PlotDescriptor;

/**
 * The installed indicators, in the order they were installed, which is the order menus list
 * them in.
 */
public class IndicatorRegistry {
    private static final IndicatorRegistry instance = new IndicatorRegistry();

    private final ArIndicatorDescriptor descriptors = new ArIndicatorDescriptor();

    public static IndicatorRegistry getInstance() {
        return instance;
    }

    /** Installs the indicators built into the program. */
    private IndicatorRegistry() {
        IBIndicator[] builtIn = { new ExponentialMovingAvgIndicator(), new EnvelopeIndicator(),
                new KeltnerChannelIndicator(), new PivotPointsIndicator(), new MomentumIndicator(),
                new MovingAvgConvDivIndicator(), new AdxDmiIndicator(), new MoneyFlowIndexIndicator() };
        for (int i = 0; i < builtIn.length; i++) {
            register(describe(builtIn[i]));
        }
    }

    /**
     * The descriptor of a built-in indicator, from what its UI class declares; one in a panel of
     * its own is a PlotDescriptor. The UI names the outputs, and the algorithm reports the bars
     * it needs before the range, so the descriptor adds none.
     */
    private static IndicatorDescriptor describe(IBIndicator ui) {
        String uiClass = ui.getClass().getName();
        if (ui.isSeparatePanel()) {
            return new PlotDescriptor(uiClass, ui.getAlgorithmClass(), ui.getShortName(), ui.getLongName(),
                    ui.getYAxisName(), ui.getYAxisRange(), ui.getYAxisIncrement(), true, 0,
                    ui.getInputDescriptors(), ui.getOutputDescriptors(), ui.getFeatureTagKey());
        }
        return new IndicatorDescriptor(uiClass, ui.getAlgorithmClass(), ui.getShortName(), ui.getLongName(),
                ui.getYAxisName(), ui.getYAxisRange(), ui.getYAxisIncrement(), false, true, 0,
                ui.getInputDescriptors(), ui.getOutputDescriptors(), ui.getFeatureTagKey());
    }

    public synchronized ArIndicatorDescriptor getDescriptors() {
        return descriptors;
    }

    /** Installs the indicator; one with the same UI class replaces it in its place. */
    public synchronized void register(IndicatorDescriptor descriptor) {
        IndicatorDescriptor old = descriptors.findByClassName(descriptor.getIndicatorUIClassName());
        if (old == null) {
            descriptors.add(descriptor);
        } else {
            descriptors.set(descriptors.indexOf(old), descriptor);
        }
    }
}
