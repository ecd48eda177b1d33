/*
 * Plain public fields for one app entry, filled by AppTrafficManager and read and edited in place
 * by the save-traffic code.
 */
package com.ixvatra.security.traffic;

import android.graphics.drawable.Drawable;

/**
 * One launcher app in the save-traffic lists.
 */
public class AppTrafficInfo {
	public int uid;
	public String label;
	public Drawable drawable;
	/** Marked by the save-traffic mode as having its network cut. */
	public boolean toggled;
	/** Watched by the save-traffic mode. */
	public boolean monitoring;
}
