/*
 * Home-screen widget provider that, on every update, starts ProcessService with the
 * process_service_type extra set to update, leaving all widget work to that service.
 */
package com.daltevex.mosecurity.activity.process;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixvatra.security.service.ProcessService;

public class ProcessWidget extends AppWidgetProvider {

  private static final String TAG = "MoSecurity.ProcessWidget";

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    Log.d(TAG, "onUpdate");
    // The widget ids are not passed on; the service gets only the type extra.
    Intent intent = new Intent(context, ProcessService.class);
    Bundle bundle = new Bundle();
    bundle.putString("process_service_type", "update");
    intent.putExtras(bundle);
    context.startService(intent);
  }

}
