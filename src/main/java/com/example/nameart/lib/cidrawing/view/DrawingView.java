/*
 * Contract for a view that takes a DrawingViewProxy, exposes its Context and can be told it was
 * updated.
 */
package com.example.nameart.lib.cidrawing.view;

import android.content.Context;

public interface DrawingView {

    void setViewProxy(DrawingViewProxy viewProxy);

    Context getContext();

    void notifyViewUpdated();
}
