package feature.algotrader;

import jclient.Instrument2;
import elrelin.batch.BatchCallback;

class BatchUpdateCallback implements BatchCallback {

        final AlgoTab owner;
        final AlgoContent content;

        BatchUpdateCallback(AlgoContent content, AlgoTab owner) {
            this.content = content;
            this.owner = owner;
        }

        /**
         * Matches each leg's stored contract key against the loaded instruments: both legs of the
         * other-price condition and all four of the MA comparison. The tab is refreshed only after
         * every leg is set, so it never sees a partly resolved state.
         */
        public void contractsLoaded(Instrument2[] instruments) {
            AlgoContent.otherPriceOf(content).getFirstLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.otherPriceOf(content).getFirstLeg().getContractKey()));
            AlgoContent.otherPriceOf(content).getSecondLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.otherPriceOf(content).getSecondLeg().getContractKey()));
            AlgoContent.maComparisonOf(content).getFourthLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.maComparisonOf(content).getFourthLeg().getContractKey()));
            AlgoContent.maComparisonOf(content).getThirdLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.maComparisonOf(content).getThirdLeg().getContractKey()));
            AlgoContent.maComparisonOf(content).getSecondLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.maComparisonOf(content).getSecondLeg().getContractKey()));
            AlgoContent.maComparisonOf(content).getFirstLeg().setInstrument(AlgoContent.findContract(content, instruments, AlgoContent.maComparisonOf(content).getFirstLeg().getContractKey()));
            content.logState();
            AlgoContent.refreshTab(content, owner);
        }
    }
