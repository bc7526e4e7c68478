/*
 * Stand-in for the ActionBar widget library, which no registry serves: a title and one image
 * button per action, each calling its action's performAction. Only what the app calls.
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Puts the title and the action buttons in one horizontal row; the title takes all leftover width,
 * so the buttons sit at the right end.
 */
public class ActionBar extends LinearLayout {

    private final TextView title;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        title = new TextView(context);
        title.setTextSize(20);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public void addAction(final Action action) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.getDrawable());
        button.setContentDescription(getResources().getResourceEntryName(action.getDrawable()));
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                action.performAction(view);
            }
        });
        addView(button);
    }

    public interface Action {
        int getDrawable();

        void performAction(View view);
    }
}
