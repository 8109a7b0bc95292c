package com.obvetro.gremoreadlib;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static int gremore_app_id = 2131755104;
        public static int solar_engine_app_id = 2131755347;
        public static int um_app_key = 2131755540;
        public static int interstitial_code_2_id = 2131755120;
        public static int interstitial_code_id = 2131755121;
        public static int native_code_id = 2131755277;
        public static int reward_code_id = 2131755322;
        public static int splash_code_2_id = 2131755348;
        public static int splash_code_id = 2131755349;
    }
}
