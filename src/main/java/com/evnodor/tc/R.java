package com.evnodor.tc;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int splash=0x7f020001;
    }
    public static final class id {
        public static final int notification_large_icon1=0x7f050001;
        public static final int notification_large_icon2=0x7f050005;
        public static final int notification_text=0x7f050003;
        public static final int notification_title=0x7f050002;
        public static final int upush_notification1=0x7f050000;
        public static final int upush_notification2=0x7f050004;
    }
    public static final class layout {
        public static final int upush_notification=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
