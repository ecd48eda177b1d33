/*
 * A single run method that may throw any exception.
 */
package com.ixvatra.security.traffic;

/**
 * Work on the traffic database, run in one transaction by TrafficUpdater.
 */
interface DbTask {
	void run() throws Exception;
}
