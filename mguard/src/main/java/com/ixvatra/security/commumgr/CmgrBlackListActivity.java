/*
 * Black-list screen: it passes the BLACK call type and the "bl" key to the shared base.
 */
package com.ixvatra.security.commumgr;

import com.daltevex.mosecurity.model.CallType;

public final class CmgrBlackListActivity extends BaseCallListActivity {

	@Override
	protected final CallType getListType() {
		return CallType.BLACK;
	}

	@Override
	protected final String getListKey() {
		return "bl";
	}

}
