// Stand-in for TRexOfflineView (com.lionzxy.trex_offline), a library view that plays a small game
// while the device is offline; no registry here serves it. This one is a plain empty view.
package com.lionzxy.trex_offline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TRexOfflineView extends View {
    public TRexOfflineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
