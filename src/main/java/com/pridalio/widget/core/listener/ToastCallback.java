/*
 * Receives the clicked button view, and ToastButtonClickListener dismisses the toast after it
 * returns.
 */
package com.pridalio.widget.core.listener;

import android.view.View;

/**
 * Called when the action button of a BUTTON SuperActivityToast is pressed.
 */
public interface ToastCallback
{
  void onClick(View view);
}
