package com.ixtania.websdk;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static final int style_web_progress = 0x7f060073;
        public static final int websdk_ic_close = 0x7f060080;

        private drawable() {
        }
    }

    public static final class id {


        public static final int iv_close = 0x7f070043;
        public static final int progress_bar = 0x7f070053;
        public static final int webview = 0x7f07009a;

        private id() {
        }
    }

    public static final class layout {

        public static final int websdk_activity_web = 0x7f09002c;

        private layout() {
        }
    }

    public static final class string {

        public static final int websdk_error_0 = 0x7f0a002c;
        public static final int websdk_error_1 = 0x7f0a002d;
        public static final int websdk_error_10000 = 0x7f0a002e;
        public static final int websdk_error_4XXX = 0x7f0a002f;
        public static final int websdk_error_5XXX = 0x7f0a0030;

        private string() {
        }
    }

    public static final class style {

        public static final int WebSDKTheme = 0x7f0b0111;

        private style() {
        }
    }
}
