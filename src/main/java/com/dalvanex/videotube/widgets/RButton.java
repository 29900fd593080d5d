/*
 * A Button whose font is one of the Roboto files in assets. The choice comes from the typeface
 * attribute of the util styleable, but only the two-argument constructor, which XML inflation
 * uses, reads it; the other constructors keep font_face at 0, which gives regular. The values are
 * 0 regular, 1 light, 2 medium, 3 black and 4 bold, and any other value gives medium. In edit mode
 * no asset font is loaded, so the layout preview uses the default font.
 */
package com.dalvanex.videotube.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.hindi.drama.cid.R;

public class RButton extends Button {

    Context context;
    int font_face = 0;

    public RButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray  typedArray = context.obtainStyledAttributes(attrs, R.styleable.util);

        final int N = typedArray.getIndexCount();
        // Only attributes actually present on the view are visited, so an unset typeface leaves
        // font_face at 0.
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            switch (attr)
            {
                case R.styleable.util_typeface:
                    font_face = typedArray.getInt(attr,0);
                    break;
            }
        }
        // The TypedArray is recycled after reading and before init, which only needs font_face.
        typedArray.recycle();

        init();

    }

    public RButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * This constructor ignores attrs when choosing the font, so the result is always regular.
     */
    public RButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init(){
        if (isInEditMode()) {
        } else {
            switch (font_face) {
                case 0:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/regular.ttf"));
                    break;

                case 1:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/light.ttf"));
                    break;
                case 2:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/medium.ttf"));
                    break;
                case 3:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/black.ttf"));
                    break;
                case 4:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/bold.ttf"));
                    break;
                // Unknown values fall back to medium.
                default:
                    this.setTypeface(Typeface.createFromAsset(context.getAssets(), "roboto/medium.ttf"));
                    break;

            }
        }
    }

}
