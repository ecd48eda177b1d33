/*
 * Holds one shared instance that pairs a context with the ConnectivityManager fetched from it
 * once, at construction.
 */
package com.client.android.util;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkHelper
{
  private static NetworkHelper instance;
  private Context context;
  ConnectivityManager connectivityManager;

  private NetworkHelper(Context context)
  {
    this.context = context;
    this.connectivityManager = ((ConnectivityManager)this.context.getSystemService(Context.CONNECTIVITY_SERVICE));
  }

  /**
   * The first caller's context is kept; later calls ignore theirs.
   */
  public static NetworkHelper getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new NetworkHelper(context);
    }
    return instance;
  }
}
