package brabeto;

import ia.ref.ContractRequest;

/**
 * Reply listener of a ContractTask's contract request: the arrived contract lets the task go on.
 */
class ContractReadyListener extends ContractRequest.ReadyListener {

    ContractReadyListener(ContractTask task) {
        super(task);
    }
}
