/*
 * Handles a back press by kind. Kind 1 steps back through a WebViewActivity's page history, kinds
 * 2 to 7 pop a fragment's back stack, and any other kind does nothing.
 */
package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import com.torroro.translation.WebViewActivity;

/**
 * One back-press callback for several screens: kind picks the branch, and owner must be the type
 * that branch casts to.
 */
public final class g0_2 extends OnBackPressedCallback {

    public final int kind;
    public final Object owner;

    public g0_2(int kind, Object owner, boolean enabled) {
        super(enabled);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 1:
                // An owner of the wrong type for its kind throws ClassCastException here, at press
                // time rather than at construction.
                WebViewActivity activity = (WebViewActivity) owner;
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    activity.finish();
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                t_2 fragment = (t_2) owner;
                // N() reports whether an entry was popped. Only when nothing was popped does the
                // host activity finish, so that press leaves the screen.
                if (!fragment.s().N()) {
                    fragment.o().finish();
                }
                break;
            default:
                break;
        }
    }
}
