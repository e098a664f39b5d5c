/*
 * Binds TextEnterActivity's text field and done icon by id, and clears them on unbind.
 */
package com.example.nameart.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nameart.R;

public class TextEnterActivity_ViewBinding implements Unbinder {
  private TextEnterActivity target;

  public TextEnterActivity_ViewBinding(TextEnterActivity target) {
    // The decor view is the root, so both views are searched for across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public TextEnterActivity_ViewBinding(TextEnterActivity target, View source) {
    this.target = target;

    target.entertext = Utils.findRequiredViewAsType(source, R.id.entertext, "field 'entertext'", EditText.class);
    target.text_done = Utils.findRequiredViewAsType(source, R.id.text_done, "field 'text_done'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextEnterActivity target = this.target;
    // Each binding can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.entertext = null;
    target.text_done = null;
  }
}
