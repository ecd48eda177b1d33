/*
 * Declares one method that returns the running app processes as a list of ProcessInfo.
 */
package com.daltevex.mosecurity.data;

import com.ixvatra.security.model.ProcessInfo;

import java.util.List;

/**
 * Supplies the running app processes.
 */
public interface AppProcessProvider {

	List<ProcessInfo> getAppProcesses();
}
