/*
 * White-list screen: it passes the WHITE call type and the "wl" key to the shared base.
 */
package com.ixvatra.security.commumgr;

import com.daltevex.mosecurity.model.CallType;

public final class CmgrWhiteListActivity extends BaseCallListActivity {

	@Override
	protected final CallType getListType() {
		return CallType.WHITE;
	}

	@Override
	protected final String getListKey() {
		return "wl";
	}

}
