/*
 * Lets the user drag the content layout of a floating window, working with the CaptureToolbar held
 * in windowHelper, which must be set before the first touch. Once a drag passes the touch slop,
 * the window is expanded and the layout then moves by translation inside it. On release, a
 * collapsed window is moved to x 0 at the layout's screen top and shrunk back to wrap content.
 * While a drag is in progress every event is consumed, so children never see it as a click.
 */
package com.torroro.translation.screenshot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.ScreenUtils;

import logging.AppLog;

import ui.AppInfo;
import ui.Globals;

import capture.CaptureToolbar;

public class MovableLinearLayout extends LinearLayout {

    public final int touchSlop = ViewConfiguration.get(AppInfo.appContext).getScaledTouchSlop();

    public boolean moved;
    /**
     * Becomes true once the window offset has been copied into translation during this gesture. It
     * also starts true when the window was already expanded at touch down, so expansion happens at
     * most once per gesture.
     */
    public boolean repositioned;
    public float lastRawX, lastRawY;
    public float downX,downY, x, y;
    public float rawX,rawY,deltaX,deltaY;

    public CaptureToolbar windowHelper;

    public MovableLinearLayout(Context context, AttributeSet attrs){
        super(context, attrs);

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                repositioned = windowHelper.expanded;

                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                rawX = event.getRawX();
                rawY = event.getRawY();
                deltaX = rawX - lastRawX;
                deltaY = rawY - lastRawY;

                // Until the drag starts, lastRawX and lastRawY still hold the down point, so this
                // test measures total travel. With a slop of 8, a finger that has moved 10 px to
                // the right starts the drag even if it got there in small steps.
                if(!moved && (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
                    if(!repositioned) {
                        repositioned = true;
                        // The window's x and y offsets become the layout's translation before the
                        // window is expanded and laid out again.
                        setTranslationX(windowHelper.layoutParams.x);
                        setTranslationY(windowHelper.layoutParams.y);
                        windowHelper.expandForCapture(true);

                        windowHelper.windowManager.updateViewLayout(windowHelper.rootView,windowHelper.layoutParams);
                    }
                    moved = true;
                }

                if(moved) {
                    setTranslationX(getTranslationX() + deltaX);
                    // A vertical step is applied only while the layout's top plus its translation
                    // plus the step stays below the status bar height, so the layout cannot be
                    // dragged over the status bar. Horizontal moves have no limit.
                    float offset = getTop() + (int)getTranslationY() + deltaY;
                    // Status bar height is looked up once and cached
                    if(ScreenUtils.statusBarHeight <= 0.0F) {
                        Context context = Globals.settings.context;
                        int identifier = context.getResources()
                                .getIdentifier("status_bar_height", "dimen", "android");
                        // If the dimen is not found, ScreenUtils.statusBarHeight stays at or below 0. The lookup then
                        // repeats on every move and any positive offset passes.
                        if(identifier > 0) {
                            ScreenUtils.statusBarHeight = context.getResources().getDimensionPixelSize(identifier);
                        }
                    }
                    if(offset > ScreenUtils.statusBarHeight) {
                        setTranslationY(getTranslationY() + deltaY);
                    }
                    lastRawX = rawX;
                    lastRawY = rawY;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                x = event.getX();
                y = event.getY();

                // When windowHelper reports the window as not expanded, a gesture that
                // repositioned it moves the window to x 0 at the layout's screen top, sets
                // wrap-content size and clears translation. When the window is expanded, only the
                // horizontal translation is reset.
                if(!windowHelper.expanded) {
                    AppLog.print("reset");
                    if(repositioned) {
                        repositioned = false;
                        int[] location = new int[2];
                        getLocationOnScreen(location);
                        CaptureToolbar helper = windowHelper;
                        int top = location[1];
                        WindowManager.LayoutParams params = helper.layoutParams;
                        params.x = 0;
                        params.y = top;
                        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        helper.expanded = false;
                        setTranslationX(0);
                        setTranslationY(0);
                        windowHelper.windowManager.updateViewLayout(windowHelper.rootView,windowHelper.layoutParams);
                    }
                } else {
                    setTranslationX(0);
                }

                // This check uses view-local coordinates. A release at least one slop away from
                // the down point therefore also counts as a drag, and the up event is consumed.
                if(Math.abs(downX-x) >= touchSlop || Math.abs(downY-y) >= touchSlop) {
                    moved = true;
                }
                break;
            }
        }

        if(moved) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
