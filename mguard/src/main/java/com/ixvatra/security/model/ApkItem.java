/*
 * Mutable row model for the APK list. It holds file data fixed at construction and two flags the
 * screen can change: selected and installed.
 */
package com.ixvatra.security.model;

/**
 * One row of the APK manager: an .apk file, or a header (type 1 over the installed group, type 3
 * over the others). Files whose package is installed have type 2, the others type 0.
 */
public class ApkItem {

	/**
	 * Public and mutable; changing it later does not update installed.
	 */
	public int type;

	private final String name;
	private final String packageName;
	private final String path;
	private final long size;
	private final long lastModified;
	/**
	 * Row selection state, false until set.
	 */
	private boolean selected;
	private boolean installed;

	public ApkItem(int type, String name, String packageName, String path, long size,
			long lastModified) {
		this.type = type;
		this.name = name;
		this.packageName = packageName;
		this.path = path;
		this.size = size;
		this.lastModified = lastModified;
		// installed starts from the type, with type 2 giving true. After that it is kept apart:
		// setInstalled changes it without touching type.
		this.installed = type == 2;
	}

	public String getName() {
		return name;
	}

	/**
	 * Null when the archive could not be read.
	 */
	public String getPackageName() {
		return packageName;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public long getLastModified() {
		return lastModified;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
}
