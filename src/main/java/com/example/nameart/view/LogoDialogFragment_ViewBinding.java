/*
 * Looks up the dialog's tab strip, pager and three background option layouts by id in the inflated
 * view and assigns them to the fragment's fields. unbind nulls them and throws on a second call.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;
import com.google.android.material.tabs.TabLayout;

public class LogoDialogFragment_ViewBinding implements Unbinder {
  private LogoDialogFragment target;

  public LogoDialogFragment_ViewBinding(LogoDialogFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from this layout or the view has another
    // type, so a mismatched layout shows up at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_dialog_fragment, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_dialogfragment, "field 'viewPager'", ViewPager.class);
    target.back_colors = Utils.findRequiredViewAsType(source, R.id.back_colors, "field 'back_colors'", LinearLayout.class);
    target.back_gallery = Utils.findRequiredViewAsType(source, R.id.back_gallery, "field 'back_gallery'", LinearLayout.class);
    target.back_gradients = Utils.findRequiredViewAsType(source, R.id.back_gradients, "field 'back_gradients'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogoDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what turns a repeated unbind into an exception.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.back_colors = null;
    target.back_gallery = null;
    target.back_gradients = null;
  }
}
