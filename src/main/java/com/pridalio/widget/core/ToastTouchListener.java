/*
 * Acts on ACTION_DOWN only, so the later events of the same gesture do nothing here.
 */
package com.pridalio.widget.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of SuperActivityToast: a touch on the toast dismisses it.
 */
final class ToastTouchListener implements View.OnTouchListener
{
  final SuperActivityToast toast;

  ToastTouchListener(SuperActivityToast toast)
  {
    this.toast = toast;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    if (event.getAction() == MotionEvent.ACTION_DOWN)
      this.toast.dismiss();
    // Returning false leaves the event unconsumed, so the view's other touch handling still
    // receives it.
    return false;
  }
}
