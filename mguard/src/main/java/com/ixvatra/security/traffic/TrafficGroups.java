/*
 * Names the traffic list's groups, each with its fixed position in the list.
 */
package com.ixvatra.security.traffic;

/**
 * The groups of the traffic list, by position.
 */
enum TrafficGroups {
	/** Traffic of each app in this cycle. */
	MyExpandableListSoftFlowStat(0);

	final int groupPosition;

	TrafficGroups(int groupPosition) {
		this.groupPosition = groupPosition;
	}
}
