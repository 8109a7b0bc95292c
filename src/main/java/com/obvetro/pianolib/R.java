package com.obvetro.pianolib;

/**
 * Piano库资源类
 */
public final class R {
    private R() {} // 防止实例化
    
    public static final class color {
        private color() {} // 防止实例化
        
        public static int piano_background = 2131035067;
        public static int piano_black_key = 2131035068;
        public static int piano_black_key_pressed = 2131035069;
        public static int piano_control_bar = 2131035070;
        public static int piano_key_label = 2131035071;
        public static int piano_marker = 2131035072;
        public static int piano_record_active = 2131035073;
        public static int piano_white_key = 2131035074;
        public static int piano_white_key_pressed = 2131035075;
    }
    
    public static final class raw {
        private raw() {} // 防止实例化
        
        public static int a0 = 2131689472;
        public static int a1 = 2131689473;
        public static int a2 = 2131689474;
        public static int a3 = 2131689475;
        public static int a4 = 2131689476;
        public static int a5 = 2131689477;
        public static int a6 = 2131689478;
        public static int a7 = 2131689479;
        public static int asharp0 = 2131689480;
        public static int asharp1 = 2131689481;
        public static int asharp2 = 2131689482;
        public static int asharp3 = 2131689483;
        public static int asharp4 = 2131689484;
        public static int asharp5 = 2131689485;
        public static int asharp6 = 2131689486;
        public static int asharp7 = 2131689487;
        public static int b0 = 2131689488;
        public static int b1 = 2131689489;
        public static int b2 = 2131689490;
        public static int b3 = 2131689491;
        public static int b4 = 2131689492;
        public static int b5 = 2131689493;
        public static int b6 = 2131689494;
        public static int b7 = 2131689495;
        public static int c1 = 2131689496;
        public static int c2 = 2131689497;
        public static int c3 = 2131689498;
        public static int c4 = 2131689499;
        public static int c5 = 2131689500;
        public static int c6 = 2131689501;
        public static int c7 = 2131689502;
        public static int c8 = 2131689503;
        public static int csharp1 = 2131689504;
        public static int csharp2 = 2131689505;
        public static int csharp3 = 2131689506;
        public static int csharp4 = 2131689507;
        public static int csharp5 = 2131689508;
        public static int csharp6 = 2131689509;
        public static int csharp7 = 2131689510;
        public static int d1 = 2131689511;
        public static int d2 = 2131689512;
        public static int d3 = 2131689513;
        public static int d4 = 2131689514;
        public static int d5 = 2131689515;
        public static int d6 = 2131689516;
        public static int d7 = 2131689517;
        public static int dsharp1 = 2131689518;
        public static int dsharp2 = 2131689519;
        public static int dsharp3 = 2131689520;
        public static int dsharp4 = 2131689521;
        public static int dsharp5 = 2131689522;
        public static int dsharp6 = 2131689523;
        public static int dsharp7 = 2131689524;
        public static int e1 = 2131689525;
        public static int e2 = 2131689526;
        public static int e3 = 2131689527;
        public static int e4 = 2131689528;
        public static int e5 = 2131689529;
        public static int e6 = 2131689530;
        public static int e7 = 2131689531;
        public static int f1 = 2131689532;
        public static int f2 = 2131689533;
        public static int f3 = 2131689534;
        public static int f4 = 2131689535;
        public static int f5 = 2131689536;
        public static int f6 = 2131689537;
        public static int f7 = 2131689538;
        public static int fsharp1 = 2131689539;
        public static int fsharp2 = 2131689540;
        public static int fsharp3 = 2131689541;
        public static int fsharp4 = 2131689542;
        public static int fsharp5 = 2131689543;
        public static int fsharp6 = 2131689544;
        public static int fsharp7 = 2131689545;
        public static int g1 = 2131689546;
        public static int g2 = 2131689547;
        public static int g3 = 2131689548;
        public static int g4 = 2131689549;
        public static int g5 = 2131689550;
        public static int g6 = 2131689551;
        public static int g7 = 2131689552;
        public static int gsharp1 = 2131689553;
        public static int gsharp2 = 2131689554;
        public static int gsharp3 = 2131689555;
        public static int gsharp4 = 2131689556;
        public static int gsharp5 = 2131689557;
        public static int gsharp6 = 2131689558;
        public static int gsharp7 = 2131689559;
    }
    
    public static final class string {
        private string() {} // 防止实例化
        
        public static int piano_module_name = 2131755290;
        public static int piano_record_complete = 2131755293;
        public static int piano_record_failed = 2131755294;
        public static int piano_record_start = 2131755295;
        public static int piano_record_stop = 2131755296;
        public static int piano_recording = 2131755297;
        public static int piano_scroll_left = 2131755298;
        public static int piano_scroll_left_fast = 2131755299;
        public static int piano_scroll_right = 2131755300;
        public static int piano_scroll_right_fast = 2131755301;
        public static int piano_sound_loading = 2131755302;
        public static int piano_sound_ready = 2131755303;
    }
}
