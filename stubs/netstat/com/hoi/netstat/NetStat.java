/*
 * Stands in for com.hoi.netstat.NetStat, the outside library's network byte counters, with
 * the members the app calls. The implementation reads android.net.TrafficStats.
 */
package com.hoi.netstat;

import android.content.Context;

public interface NetStat {

	/** Bytes received over the mobile network since boot. */
	long getRxBytes(Context context);

	/** Bytes sent over the mobile network since boot. */
	long getTxBytes(Context context);

	/** Bytes received over all interfaces since boot. */
	long getTotalRxBytes();

	/** Bytes sent over all interfaces since boot. */
	long getTotalTxBytes();

	/** Bytes received by the uid since boot. */
	long getUidRxBytes(int uid);

	/** Bytes sent by the uid since boot. */
	long getUidTxBytes(int uid);
}
