/*
 * Callable base carrying an untyped argument array for its call.
 */
package com.client.android.util;

import java.util.concurrent.Callable;

abstract class Task
  implements Callable
{
  Object[] arguments;
}
