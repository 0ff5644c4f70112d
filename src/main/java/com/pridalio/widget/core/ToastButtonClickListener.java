/*
 * Each instance is bound to one toast. A null callback is skipped, and the toast is dismissed
 * either way once onClick runs.
 */
package com.pridalio.widget.core;

import android.view.View;

/**
 * Click listener of a BUTTON toast's action button: calls the toast's callback, then dismisses it.
 */
final class ToastButtonClickListener implements View.OnClickListener
{
  final SuperActivityToast toast;

  ToastButtonClickListener(SuperActivityToast toast)
  {
    this.toast = toast;
  }

  @Override
  public final void onClick(View v)
  {
    if (this.toast.callback != null)
      this.toast.callback.onClick(v);
    this.toast.dismiss();
  }
}
