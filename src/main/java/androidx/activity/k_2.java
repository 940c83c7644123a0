/*
 * Defers a runnable until the activity's next frame is drawn. execute() stores the runnable and
 * asks for a redraw, and onDraw() runs it once and clears it. It posts itself so that run()
 * removes it as a draw listener in two cases: after a runnable runs while the n_2 flag is set, or
 * on a draw with nothing stored more than 10 seconds after construction. Field c decides whether
 * execute() invalidates the decor view directly or posts a case 1 d_2 on the next animation frame.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class k_2 implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final l_2 d;
    public final long a;
    public boolean c;
    public Runnable b;

    public k_2(androidx.fragment.app.x_2 activity) {
        this.d = activity;
        // Deadline of 10000 ms of uptime after construction; once it has passed, a draw with
        // nothing stored stops listening.
        this.a = SystemClock.uptimeMillis() + 10000;
        this.c = false;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.b = runnable;
        View decorView = this.d.getWindow().getDecorView();
        if (this.c) {
            boolean onMainThread = true;
            // invalidate() is used only on the main looper, and postInvalidate() on any other
            // thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                onMainThread = false;
            }
            if (onMainThread) {
                decorView.invalidate();
            } else {
                decorView.postInvalidate();
            }
        } else {
            decorView.postOnAnimation(new d_2(1, this));
        }
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.b;
        if (runnable != null) {
            runnable.run();
            this.b = null;
            n_2 reporter = this.d.P;
            boolean reported;
            synchronized (reporter.a) {
                reported = reporter.b;
            }
            if (reported) {
                this.c = false;
                this.d.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.a) {
            this.c = false;
            this.d.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.d.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
