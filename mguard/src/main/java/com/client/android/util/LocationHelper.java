/*
 * Wraps the LocationController obtained for a context and forwards start, stop, listener
 * registration and release to it. Eleven private queries call static LocationController methods
 * directly, and four others call the held instance.
 */
package com.client.android.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;

public final class LocationHelper
{
  public static final int MODE_OFF = 0; // 0x0
  public static final int MODE_ON = 1; // 0x1
  public static final int MODE_AUTO = 2; // 0x2
  /**
   * Shared helper created by getInstance; the public constructor can still make further helpers
   * alongside it.
   */
  private static LocationHelper instance;
  private LocationController locator;

  public LocationHelper(Context context)
  {
    this.locator = LocationController.getInstance(context);
  }

  /**
   * Creates the helper on the first call, using that call's context; later calls return the same
   * object and ignore their argument.
   */
  private static LocationHelper getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new LocationHelper(context);
    }
    return instance;
  }

  /**
   * Unlike the instance-based forwards further down, these go to LocationController's static
   * methods, so they do not depend on which locator this helper holds.
   */
  private int getPriority()
  {
    return LocationController.getPriority();
  }

  private String getProvider()
  {
    return LocationController.getProvider();
  }

  private int getAccuracy()
  {
    return LocationController.getAccuracy();
  }

  private boolean isWifiEnabled()
  {
    return LocationController.isWifiEnabled();
  }

  private boolean hasProviderFor(Criteria criteria)
  {
    return LocationController.hasProviderFor(criteria);
  }

  private boolean isGpsEnabled()
  {
    return LocationController.isGpsEnabled();
  }

  private boolean isNetworkEnabled()
  {
    return LocationController.isNetworkEnabled();
  }

  private boolean isPassiveEnabled()
  {
    return LocationController.isPassiveEnabled();
  }

  private boolean isCellEnabled()
  {
    return LocationController.isCellEnabled();
  }

  private boolean isSensorEnabled()
  {
    return LocationController.isSensorEnabled();
  }

  private boolean stopUpdates()
  {
    return LocationController.stopUpdates();
  }

  /**
   * The class does not implement Cloneable, so Object.clone throws CloneNotSupportedException on
   * every call.
   */
  protected final Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }

  protected final void finalize()
    throws Throwable
  {
    super.finalize();
  }

  public final void start()
  {
    this.locator.start();
  }

  public final void stop()
  {
    this.locator.stop();
  }

  /**
   * Returns whatever string the controller produces for this registration.
   */
  public final String requestUpdates(LocationListener listener)
  {
    return this.locator.requestUpdates(listener);
  }

  private boolean isProviderEnabled(String provider)
  {
    return this.locator.isProviderEnabled(provider);
  }

  public final void release()
  {
    this.locator.release();
  }

  private void setLocation(Location location)
  {
    this.locator.setLocation(location);
  }

  private int getSampleCount()
  {
    return this.locator.getSampleCount();
  }

  private long getTimeout()
  {
    return this.locator.getTimeout();
  }
}
