/*
 * Task lifecycle states; copyValues returns a fresh array on each call.
 */
package com.client.android.util;

public enum TaskState
{
  PENDING,
  RUNNING,
  FINISHED;

  public static TaskState[] copyValues()
  {
    return values().clone();
  }
}
