// Stand-in for the Heytap (OPPO) push SDK's notification description, which no registry serves:
// the small icon its builder carries (none unless set).
package com.heytap.msp.push.notification;

import android.graphics.drawable.Icon;

public class PushNotification {
    public static class Builder {
        private int iconRes;
        private int iconLevel;
        private Icon icon;

        public int getIconRes() {
            return iconRes;
        }

        public int getIconLevel() {
            return iconLevel;
        }

        public Icon getIcon() {
            return icon;
        }
    }
}
