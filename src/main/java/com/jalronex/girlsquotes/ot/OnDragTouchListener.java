/*
 * Keeps a view under the finger while it drags. On touch down it stores the offset between the
 * view's position and the raw screen point, and each move places the view at the new raw point
 * plus that offset.
 */
package com.jalronex.girlsquotes.ot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves its view with the finger.
 */
public class OnDragTouchListener implements View.OnTouchListener {
    View mView;
    private float dX, dY;

    public OnDragTouchListener(View view, Context context) {
        mView = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Example: a view at x 100 with the finger at raw x 160 gives dX -60, so a move to
                // raw x 200 puts the view at 140.
                dX = mView.getX() - event.getRawX();
                dY = mView.getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                mView.setX(event.getRawX() + dX);
                mView.setY(event.getRawY() + dY);
                break;
        }
        // Returns true for every event, so the down is consumed and the later moves keep coming
        // here.
        return true;
    }
}
