/*
 * Stands in for com.hoi.netstat.NetStatFactory, the outside library's source of the NetStat
 * counters: here one NetStat over android.net.TrafficStats.
 */
package com.hoi.netstat;

import android.content.Context;
import android.net.TrafficStats;

public final class NetStatFactory {

	private static final NetStat INSTANCE = new NetStat() {
		public long getRxBytes(Context context) {
			return TrafficStats.getMobileRxBytes();
		}

		public long getTxBytes(Context context) {
			return TrafficStats.getMobileTxBytes();
		}

		public long getTotalRxBytes() {
			return TrafficStats.getTotalRxBytes();
		}

		public long getTotalTxBytes() {
			return TrafficStats.getTotalTxBytes();
		}

		public long getUidRxBytes(int uid) {
			return TrafficStats.getUidRxBytes(uid);
		}

		public long getUidTxBytes(int uid) {
			return TrafficStats.getUidTxBytes(uid);
		}
	};

	private NetStatFactory() {
	}

	public static NetStat getInstance() {
		return INSTANCE;
	}
}
