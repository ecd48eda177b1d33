/*
 * Routes handler messages to callbacks on the task in the attached TaskResult.
 */
package com.client.android.util;

import android.os.Handler;
import android.os.Message;

final class EventHandler extends Handler
{
  // message.what selects which task callback runs
  public final void handleMessage(Message message)
  {
    TaskResult result = (TaskResult)message.obj;
    switch (message.what)
    {
    default:
      return;
    case 1:
      result.task.notifyRefreshEnded();
      return;
    case 2:
      result.task.notifyLoadEnded();
      return;
    // Code 3 has no return, so it leaves the switch and reaches notifyClosed; any other code
    // returns.
    case 3:
    }
    result.task.notifyClosed();
  }
}
