package com.mirono.obec2019.PDF;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * The page container of the PDF reader: shows the adapter's page views one at a time, a fling to
 * the left or right turns to the next or previous page (the new page slides in), and a single tap
 * asks the listener for the menu. Every page change goes through onMoveToChild, which tells the
 * listener the new index.
 */
public class MuPDFReaderView extends FrameLayout {
    private Adapter mAdapter;
    private int mCurrent;
    private View mChild;
    private CurlPageChangeListener mListener;
    private final GestureDetector mGestureDetector;

    public MuPDFReaderView(Context context) {
        super(context);
        // fills its container, also when added with a parent's default (wrap_content) params
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mListener != null) {
                    mListener.onMenuCall();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int next = velocityX < 0 ? mCurrent + 1 : mCurrent - 1;
                if (mAdapter == null || next < 0 || next >= mAdapter.getCount()) {
                    return false;
                }
                setDisplayedViewIndex(next);
                TranslateAnimation slide = new TranslateAnimation(velocityX < 0 ? getWidth() : -getWidth(), 0, 0, 0);
                slide.setDuration(250);
                mChild.startAnimation(slide);
                return true;
            }
        });
    }

    public void setPageChangeListener(CurlPageChangeListener listener) {
        mListener = listener;
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        mCurrent = 0;
        resetupChildren();
    }

    public int getDisplayedViewIndex() {
        return mCurrent;
    }

    public void setDisplayedViewIndex(int i) {
        if (mAdapter != null && 0 <= i && i < mAdapter.getCount()) {
            mCurrent = i;
            resetupChildren();
            onMoveToChild(i);
        }
    }

    public View getDisplayedView() {
        return mChild;
    }

    /** Builds the displayed page's view again from the adapter. */
    public void resetupChildren() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        View child = mAdapter.getView(mCurrent, mChild, this);
        if (child != mChild) {
            removeAllViews();
            addView(child);
            mChild = child;
        }
    }

    /** Called after the displayed page changed to index i. */
    protected void onMoveToChild(int i) {
        if (mListener != null) {
            mListener.onBookmarkCheck(i);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }
}
