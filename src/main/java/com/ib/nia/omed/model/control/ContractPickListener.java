package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told which contract the user picked; ContractID.INVALID_CONID, with no description, when none
 * was picked.
 */
public interface ContractPickListener {

	void contractSelected(ContractID conid, String description);
}
