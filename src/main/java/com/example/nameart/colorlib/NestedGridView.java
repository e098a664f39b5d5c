/*
 * GridView that reports the full height of all its rows rather than a scrollable window, so it can
 * sit inside another scrolling container; the constructors pass straight through to GridView.
 */
package com.example.nameart.colorlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NestedGridView extends GridView {

    public NestedGridView( Context context ) {
        super( context );
    }

    public NestedGridView( Context context , AttributeSet attrs ) {
        super( context, attrs );
    }

    public NestedGridView( Context context , AttributeSet attrs , int defStyle ) {
        super( context, attrs , defStyle );
    }

    // Measures with an effectively unbounded height so every row is laid out inside a scrolling parent.
    @Override
    public void onMeasure( int widthMeasureSpec , int heightMeasureSpec ) {
        // MeasureSpec stores the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining bits while staying as large as possible.
        int expandSpec = View.MeasureSpec.makeMeasureSpec( Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST );
        super.onMeasure( widthMeasureSpec , expandSpec );
    }

}
