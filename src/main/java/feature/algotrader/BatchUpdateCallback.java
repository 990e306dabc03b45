/*
 * Batch callback for loaded contracts. It resolves the stored contract key of each leg (two legs
 * of the other-price condition, four of the moving-average comparison condition) against the
 * loaded array and sets the found instrument on that leg. It then dumps the content state and
 * refreshes the tab.
 */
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

        public void contractsLoaded(Instrument2[] instruments) {
            // Each leg's key is looked up through AlgoContent.findContract over the same loaded
            // array, and whatever that lookup returns is set on the leg.
            content.getOtherPriceCondition().getFirstLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getOtherPriceCondition().getFirstLeg().getContractKey()));
            content.getOtherPriceCondition().getSecondLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getOtherPriceCondition().getSecondLeg().getContractKey()));
            content.getMaComparisonCondition().getFourthLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getMaComparisonCondition().getFourthLeg().getContractKey()));
            content.getMaComparisonCondition().getThirdLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getMaComparisonCondition().getThirdLeg().getContractKey()));
            content.getMaComparisonCondition().getSecondLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getMaComparisonCondition().getSecondLeg().getContractKey()));
            content.getMaComparisonCondition().getFirstLeg().setInstrument(AlgoContent.findContract(content, instruments, content.getMaComparisonCondition().getFirstLeg().getContractKey()));
            // Dump and refresh come after all six legs are set, so the tab redraws with the
            // resolved instruments.
            content.dumpState();
            owner.refreshTab();
        }
    }
