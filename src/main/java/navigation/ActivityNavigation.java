package navigation;

import android.app.Activity;
import android.content.Intent;

public final class ActivityNavigation {

    public static Intent getSupportParentIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }
}
