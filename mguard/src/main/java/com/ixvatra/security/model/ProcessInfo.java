/*
 * Immutable value holding one package name and its killable flag, both fixed at construction.
 */
package com.ixvatra.security.model;

/**
 * A running app's package and whether it may be killed.
 */
public class ProcessInfo {

	private final String packageName;
	private final boolean killable;

	public ProcessInfo(String packageName, boolean killable) {
		this.packageName = packageName;
		this.killable = killable;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isKillable() {
		return killable;
	}
}
