// Stand-in for notification-badge's com.nex3z.notificationbadge.NotificationBadge: a small round
// view showing its number; at 0 or below the number is hidden (the view's own visibility is the
// caller's, as in the library).
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Keeps one red oval TextView filling the frame. setNumber shows a positive number in it, and
 * clears and hides it for zero or less, leaving the frame itself visible.
 */
public class NotificationBadge extends FrameLayout {
    private final TextView textView;

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.RED);
        textView = new TextView(context);
        textView.setBackground(background);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.INVISIBLE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setNumber(int number) {
        if (number > 0) {
            textView.setText(String.valueOf(number));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public TextView getTextView() {
        return textView;
    }
}
