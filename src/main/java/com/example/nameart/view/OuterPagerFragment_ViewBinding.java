/*
 * Binds the two annotated fields of OuterPagerFragment to the views with matching ids in the
 * inflated layout, and clears them again on unbind.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;

public class OuterPagerFragment_ViewBinding implements Unbinder {
  private OuterPagerFragment target;

  @UiThread
  public OuterPagerFragment_ViewBinding(OuterPagerFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is missing or the
    // view has another type.
    target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OuterPagerFragment target = this.target;
    // Nulling target makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_data_found = null;
    target.progressBar = null;
  }
}
