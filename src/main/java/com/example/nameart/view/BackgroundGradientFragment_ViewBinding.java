/*
 * Connects the views of an inflated layout to the fields of a BackgroundGradientFragment and later
 * clears them again. The constructor looks up nine views by resource id in the given root view and
 * casts each one to its field's type. unbind sets the same fields back to null and then refuses
 * any second call.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;

public class BackgroundGradientFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between binding and unbind and is null afterwards, which is how unbind
   * detects a repeated call.
   */
  private BackgroundGradientFragment target;

  public BackgroundGradientFragment_ViewBinding(BackgroundGradientFragment target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's Utils throws if the id is missing from the source
    // view or the view has another type, and the quoted field name goes into that error message.
    target.gradientShowLayout = Utils.findRequiredViewAsType(source, R.id.gradientShowLayout, "field 'gradientShowLayout'", RelativeLayout.class);
    target.show_end_color = Utils.findRequiredViewAsType(source, R.id.show_end_color, "field 'show_end_color'", RelativeLayout.class);
    target.show_start_color = Utils.findRequiredViewAsType(source, R.id.show_start_color, "field 'show_start_color'", RelativeLayout.class);
    target.set_gradient_btn = Utils.findRequiredViewAsType(source, R.id.set_gradient_btn, "field 'set_gradient_btn'", Button.class);
    target.gradient_styles = Utils.findRequiredViewAsType(source, R.id.gradient_styles, "field 'gradient_styles'", RadioGroup.class);
    target.gradient_below = Utils.findRequiredViewAsType(source, R.id.gradient_below, "field 'gradient_below'", ImageView.class);
    target.gradient_left = Utils.findRequiredViewAsType(source, R.id.gradient_left, "field 'gradient_left'", ImageView.class);
    target.gradient_320 = Utils.findRequiredViewAsType(source, R.id.gradient_320, "field 'gradient_320'", ImageView.class);
    target.gradient_390 = Utils.findRequiredViewAsType(source, R.id.gradient_390, "field 'gradient_390'", ImageView.class);
  }

  @Override
  public void unbind() {
    BackgroundGradientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of running again.
    this.target = null;

    target.gradientShowLayout = null;
    target.show_end_color = null;
    target.show_start_color = null;
    target.set_gradient_btn = null;
    target.gradient_styles = null;
    target.gradient_below = null;
    target.gradient_left = null;
    target.gradient_320 = null;
    target.gradient_390 = null;
  }
}
