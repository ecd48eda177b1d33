/*
 * Checks the process widget's update path. An APPWIDGET_UPDATE broadcast to ProcessWidget does not
 * draw the memory itself; it starts ProcessService with type "update". Running that service with
 * the captured intent writes the free memory into the widget view. The shadow ActivityManager
 * reports 300 MB free, which appears with two decimals and no space before "MB".
 */
package com.daltevex.mosecurity.activity.process;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.drarivik.mguard.R;
import com.ixvatra.security.service.ProcessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class ProcessWidgetTest {

  @Test
  public void updateBroadcastShowsFreeMemoryThroughProcessService() {
    Application app = RuntimeEnvironment.getApplication();
    ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
    // 300 × 1024 × 1024 bytes, which the widget divides back to 300.00 MB.
    memory.availMem = 300L * 1024 * 1024;
    shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int id = widgets.createWidget(ProcessWidget.class, R.layout.process_widget);
    // Creating the widget may start services of its own; draining the queue makes sure the next
    // service read is the one the update broadcast caused.
    while (shadowOf(app).getNextStartedService() != null) {
      // drop what creating the widget started
    }

    app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, ProcessWidget.class)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { id }));
    // The broadcast is delivered to the receiver only when the main looper runs.
    shadowOf(Looper.getMainLooper()).idle();
    Intent update = shadowOf(app).getNextStartedService();
    assertEquals(ProcessService.class.getName(), update.getComponent().getClassName());
    assertEquals("update", update.getStringExtra("process_service_type"));

    // Robolectric only records a started service, so the test creates it by hand and passes the
    // captured intent to onStartCommand.
    Robolectric.buildService(ProcessService.class, update).create().startCommand(0, 1);
    TextView text = (TextView) widgets.getViewFor(id).findViewById(R.id.widget_memory);
    assertEquals("Free memory: 300.00MB", text.getText().toString());
  }
}
