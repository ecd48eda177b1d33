/*
 * Plain mutable bean for one process-list row. Every field starts at its Java default (null, 0 or
 * false) and is filled through the setters. selected changes as the user checks and unchecks the
 * row.
 */
package com.daltevex.mosecurity.model;

/**
 * One row of the process list: the app's label and package, its pid, its memory in kB, whether
 * the row is checked and whether the app is a system app.
 */
public class ProcessModel {

	private String name;
	private String packageName;
	private int pid;
	/**
	 * In kB. A long, so large totals do not overflow.
	 */
	private long memory;
	private boolean selected;
	private boolean system;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public long getMemory() {
		return memory;
	}

	public void setMemory(long memory) {
		this.memory = memory;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSystem() {
		return system;
	}

	public void setSystem(boolean system) {
		this.system = system;
	}
}
