/*
 * Holds int constants only, with no instances or behaviour; DEFAULT is 0.
 */
package com.pridalio.widget.core;

/**
 * Show/hide animation kinds of SuperActivityToast.
 */
public final class ToastAnimation
{
  public static final int DEFAULT = 0;
}
