package androidx.activity;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for androidx.activity.ComponentDialog (activity 1.5 and later: served, but it brings
 * AndroidX core 1.8, which the API-29 framework resources can't link): a plain Dialog, whose back
 * dispatcher app.monitor.ApiModelHelpers reads.
 */
public class ComponentDialog extends Dialog {

    public ComponentDialog(Context context) {
        super(context);
    }
}
