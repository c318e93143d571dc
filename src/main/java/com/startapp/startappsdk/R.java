package com.startapp.startappsdk;

public final class R {
    private R() {
    }

    public static final class integer {
        public static final int com_startapp_sdk_aar = 2131427333;

        private integer() {
        }
    }

    public static final class layout {
        public static final int com_startapp_sdk_webview = 2131558438;

        private layout() {
        }
    }
}
