/*
 * Holds one installed app's package name, label, icon and system flag. All four are set once in
 * the constructor and never changed, so one instance carries everything a list row needs to draw
 * that app.
 */
package com.daltevex.mosecurity.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app of the software manager: label, icon, package name and whether it is a
 * system app.
 */
public class AppInfo {

	private final String packageName;
	private final CharSequence label;
	private final Drawable icon;
	private final boolean system;

	public AppInfo(String packageName, CharSequence label, Drawable icon, boolean system) {
		this.packageName = packageName;
		this.label = label;
		this.icon = icon;
		this.system = system;
	}

	public String getPackageName() {
		return packageName;
	}

	public CharSequence getLabel() {
		return label;
	}

	public Drawable getIcon() {
		return icon;
	}

	public boolean isSystem() {
		return system;
	}
}
