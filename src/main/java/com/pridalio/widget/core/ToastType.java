/*
 * Plain int constants numbered 0 to 3; the two BUTTON_STYLE values share one range with the type
 * values.
 */
package com.pridalio.widget.core;

/**
 * The kinds of SuperActivityToast: a plain message, or a message with an action button.
 */
public final class ToastType
{
  public static final int STANDARD = 0;
  public static final int BUTTON = 1;
  public static final int BUTTON_STYLE_PLAIN = 2;
  public static final int BUTTON_STYLE_ALTERNATE = 3;
}
