/*
 * Binds the import screen's recycler view, empty-state text and progress bar to the activity's
 * fields, and clears them on unbind, which fails if it is called twice.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;

public class ImportDesignActivity_ViewBinding implements Unbinder {
  private ImportDesignActivity target;

  public ImportDesignActivity_ViewBinding(ImportDesignActivity target) {
    // An activity has no separate root view, so the window's decor view is the root searched for
    // the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ImportDesignActivity_ViewBinding(ImportDesignActivity target, View source) {
    this.target = target;

    target.designsrecyclerview = Utils.findRequiredViewAsType(source, R.id.designsrecyclerview, "field 'designsrecyclerview'", RecyclerView.class);
    target.no_data_found = Utils.findRequiredViewAsType(source, R.id.no_data_found, "field 'no_data_found'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ImportDesignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a second unbind throw.
    this.target = null;

    target.designsrecyclerview = null;
    target.no_data_found = null;
    target.progressBar = null;
  }
}
