// Working replacement of the SuperTextView library (com.allen.library), written from the app's calls: a text row
// whose left string is its text (android:text in layouts, setLeftString in code).
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SuperTextView setLeftString(CharSequence string) {
        setText(string);
        return this;
    }
}
