/*
 * Reposts itself on a Handler to count down a button label on one of four fragment types, or, in
 * mode 4, makes a single smooth scroll on a calendar list. The mode decides which type target is
 * cast to, so a mode that does not match the target's class throws ClassCastException in run. Each
 * tick writes the remaining seconds, decrements and reposts after 1000 ms. At zero it restores the
 * "get code" label and clears the button's selected state.
 */
package com.torroro.translation.user;

import androidx.fragment.app.t_2;

import java.util.Locale;

// Modes 0-3 count down the "get code" button of a fragment; mode 4 scrolls a calendar list.
public final class CountdownRunnable implements Runnable {
    public final int mode;
    public final t_2 target;
    /**
     * Seconds left in modes 0-3; in mode 4 it holds the list position to scroll to.
     */
    public int secondsLeft;

    public CountdownRunnable(int type, t_2 target) {
        this.mode = type;
        this.target = target;
        // Example: the first run shows 60 and leaves 59. The run that finds 0 comes about 60 s
        // later, restores the label and deselects the button, making 61 runs in all.
        secondsLeft = 60;
    }

    public CountdownRunnable(com.google.android.material.datepicker.MaterialCalendar target, int position) {
        this.mode = 4;
        this.target = target;
        secondsLeft = position;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // The text is set before the decrement, so the label counts from 60 down to 1 and
                // never shows 0.
                if (secondsLeft > 0) {
                    ((CloseAccountFragment) target).getCodeView.setText(String.format(Locale.CHINA, "剩余%d秒", secondsLeft));
                    secondsLeft--;
                    ((CloseAccountFragment) target).handler.postDelayed(this, 1000);
                } else {
                    ((CloseAccountFragment) target).getCodeView.setText("获取验证码");
                    ((CloseAccountFragment) target).getCodeView.setSelected(false);
                }
                break;
            }
            case 1: {
                if (secondsLeft > 0) {
                    ((LoginFragment) target).getMessageButton.setText(String.format(Locale.CHINA, "剩余%d秒", secondsLeft));
                    secondsLeft--;
                    ((LoginFragment) target).handler.postDelayed(this, 1000);
                } else {
                    ((LoginFragment) target).getMessageButton.setText("获取验证码");
                    ((LoginFragment) target).getMessageButton.setSelected(false);
                }
                break;
            }
            case 2: {
                if (secondsLeft > 0) {
                    ((RegisterFragment) target).sendCodeButton.setText(String.format(Locale.CHINA, "剩余%d秒", secondsLeft));
                    secondsLeft--;
                    ((RegisterFragment) target).handler.postDelayed(this, 1000);
                } else {
                    ((RegisterFragment) target).sendCodeButton.setText("获取验证码");
                    ((RegisterFragment) target).sendCodeButton.setSelected(false);
                }
                break;
            }
            case 3: {
                if (secondsLeft > 0) {
                    ((SetPasswordFragment) target).sendCodeButton.setText(String.format(Locale.CHINA, "剩余%d秒", secondsLeft));
                    secondsLeft--;
                    ((SetPasswordFragment) target).handler.postDelayed(this, 1000);
                } else {
                    ((SetPasswordFragment) target).sendCodeButton.setText("获取验证码");
                    ((SetPasswordFragment) target).sendCodeButton.setSelected(false);
                }
                break;
            }
            // Any mode above 3 lands here. The calendar constructor sets mode 4 with the position
            // in secondsLeft, and this branch runs once without reposting.
            default:
                ((com.google.android.material.datepicker.MaterialCalendar) target).recyclerView.smoothScrollToPosition(secondsLeft);
        }
    }
}
