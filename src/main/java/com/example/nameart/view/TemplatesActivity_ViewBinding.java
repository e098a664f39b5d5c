/*
 * Binds TemplatesActivity's refresh button, progress bar, pager and tab layout to views with
 * matching ids, and nulls them again on unbind. Each field is looked up and type-checked once, at
 * construction time.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;
import com.google.android.material.tabs.TabLayout;

public class TemplatesActivity_ViewBinding implements Unbinder {
  private TemplatesActivity target;

  public TemplatesActivity_ViewBinding(TemplatesActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TemplatesActivity_ViewBinding(TemplatesActivity target, View source) {
    this.target = target;

    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refreshBtn, "field 'refreshBtn'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The field name differs from its id, so the layout must use tab_layout_dialog_fragment.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout_dialog_fragment, "field 'tab_layout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    TemplatesActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshBtn = null;
    target.progressBar = null;
    target.viewPager = null;
    target.tab_layout = null;
  }
}
