package com.bluejamesbond.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the justified-text renderer (not served here): shows its text plainly.
 */
public class DocumentView extends TextView {
    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view that draws the text. */
    public View getViewportView() {
        return this;
    }

    public void destroyCache() {
        destroyDrawingCache();
    }
}
