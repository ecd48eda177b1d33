package com.ixvatra.security.traffic;

/**
 * What the traffic alerts compare with the monthly limit.
 */
public enum ReminderType {
	/** Today's traffic against the day's share of what is left of the limit. */
	TRemindAverageDailyLimit,
	/** The traffic of the cycle against the whole limit. */
	TRemindOverallLimit
}
