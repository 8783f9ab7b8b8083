package ir.tallatix.persian_date;

public final class R {
    public static final class anim {
        public static final int main_anim=0x7f040000;
    }
    public static final class array {
        public static final int setting_notification_style_names=0x7f070000;
        public static final int setting_notification_style_values=0x7f070001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int c_bg=0x7f020000;
        public static final int c_focus_bg=0x7f020001;
        public static final int card_background=0x7f020002;
        public static final int ic_action_about=0x7f020003;
        public static final int ic_action_search=0x7f020004;
        public static final int ic_action_setting=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int ic_stat_en_num_1=0x7f020007;
        public static final int ic_stat_en_num_10=0x7f020008;
        public static final int ic_stat_en_num_11=0x7f020009;
        public static final int ic_stat_en_num_12=0x7f02000a;
        public static final int ic_stat_en_num_13=0x7f02000b;
        public static final int ic_stat_en_num_14=0x7f02000c;
        public static final int ic_stat_en_num_15=0x7f02000d;
        public static final int ic_stat_en_num_16=0x7f02000e;
        public static final int ic_stat_en_num_17=0x7f02000f;
        public static final int ic_stat_en_num_18=0x7f020010;
        public static final int ic_stat_en_num_19=0x7f020011;
        public static final int ic_stat_en_num_2=0x7f020012;
        public static final int ic_stat_en_num_20=0x7f020013;
        public static final int ic_stat_en_num_21=0x7f020014;
        public static final int ic_stat_en_num_22=0x7f020015;
        public static final int ic_stat_en_num_23=0x7f020016;
        public static final int ic_stat_en_num_24=0x7f020017;
        public static final int ic_stat_en_num_25=0x7f020018;
        public static final int ic_stat_en_num_26=0x7f020019;
        public static final int ic_stat_en_num_27=0x7f02001a;
        public static final int ic_stat_en_num_28=0x7f02001b;
        public static final int ic_stat_en_num_29=0x7f02001c;
        public static final int ic_stat_en_num_3=0x7f02001d;
        public static final int ic_stat_en_num_30=0x7f02001e;
        public static final int ic_stat_en_num_31=0x7f02001f;
        public static final int ic_stat_en_num_4=0x7f020020;
        public static final int ic_stat_en_num_5=0x7f020021;
        public static final int ic_stat_en_num_6=0x7f020022;
        public static final int ic_stat_en_num_7=0x7f020023;
        public static final int ic_stat_en_num_8=0x7f020024;
        public static final int ic_stat_en_num_9=0x7f020025;
        public static final int ic_stat_fa_num_1=0x7f020026;
        public static final int ic_stat_fa_num_10=0x7f020027;
        public static final int ic_stat_fa_num_11=0x7f020028;
        public static final int ic_stat_fa_num_12=0x7f020029;
        public static final int ic_stat_fa_num_13=0x7f02002a;
        public static final int ic_stat_fa_num_14=0x7f02002b;
        public static final int ic_stat_fa_num_15=0x7f02002c;
        public static final int ic_stat_fa_num_16=0x7f02002d;
        public static final int ic_stat_fa_num_17=0x7f02002e;
        public static final int ic_stat_fa_num_18=0x7f02002f;
        public static final int ic_stat_fa_num_19=0x7f020030;
        public static final int ic_stat_fa_num_2=0x7f020031;
        public static final int ic_stat_fa_num_20=0x7f020032;
        public static final int ic_stat_fa_num_21=0x7f020033;
        public static final int ic_stat_fa_num_22=0x7f020034;
        public static final int ic_stat_fa_num_23=0x7f020035;
        public static final int ic_stat_fa_num_24=0x7f020036;
        public static final int ic_stat_fa_num_25=0x7f020037;
        public static final int ic_stat_fa_num_26=0x7f020038;
        public static final int ic_stat_fa_num_27=0x7f020039;
        public static final int ic_stat_fa_num_28=0x7f02003a;
        public static final int ic_stat_fa_num_29=0x7f02003b;
        public static final int ic_stat_fa_num_3=0x7f02003c;
        public static final int ic_stat_fa_num_30=0x7f02003d;
        public static final int ic_stat_fa_num_31=0x7f02003e;
        public static final int ic_stat_fa_num_4=0x7f02003f;
        public static final int ic_stat_fa_num_5=0x7f020040;
        public static final int ic_stat_fa_num_6=0x7f020041;
        public static final int ic_stat_fa_num_7=0x7f020042;
        public static final int ic_stat_fa_num_8=0x7f020043;
        public static final int ic_stat_fa_num_9=0x7f020044;
        public static final int ic_stat_holiday=0x7f020045;
        public static final int notification_background_blue=0x7f020046;
        public static final int notification_background_dark=0x7f020047;
        public static final int notification_background_light=0x7f020048;
        public static final int notification_background_pink=0x7f020049;
        public static final int notification_icon=0x7f02004a;
        public static final int search_bg_shadow=0x7f02004b;
        public static final int ui_card_background=0x7f02004c;
        public static final int widget_bg=0x7f02004d;
    }
    public static final class id {
        public static final int FontSize=0x7f0a000f;
        public static final int about_action=0x7f0a0011;
        public static final int app_name=0x7f0a0000;
        public static final int app_programmer=0x7f0a0001;
        public static final int app_web=0x7f0a0002;
        public static final int button1=0x7f0a0010;
        public static final int event=0x7f0a0006;
        public static final int event_layout=0x7f0a0005;
        public static final int islamic_date=0x7f0a0007;
        public static final int letter_date=0x7f0a0004;
        public static final int letter_date_en=0x7f0a0009;
        public static final int notification_event_text=0x7f0a000b;
        public static final int notification_num=0x7f0a000d;
        public static final int notification_text=0x7f0a000c;
        public static final int num_date=0x7f0a0003;
        public static final int num_date_en=0x7f0a0008;
        public static final int setting_action=0x7f0a0012;
        public static final int text=0x7f0a000a;
        public static final int widget_bg=0x7f0a000e;
    }
    public static final class layout {
        public static final int about_layout=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int notice_layout=0x7f030002;
        public static final int notification_event_layout_blue=0x7f030003;
        public static final int notification_event_layout_dark=0x7f030004;
        public static final int notification_event_layout_light=0x7f030005;
        public static final int notification_event_layout_pink=0x7f030006;
        public static final int notification_layout_blue=0x7f030007;
        public static final int notification_layout_dark=0x7f030008;
        public static final int notification_layout_light=0x7f030009;
        public static final int notification_layout_pink=0x7f03000a;
        public static final int pref_layout=0x7f03000b;
        public static final int widget_2_1=0x7f03000c;
        public static final int widget_config=0x7f03000d;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
        public static final int dialog_color_picker=0x7f080034;
        public static final int press_color_to_apply=0x7f080035;
        public static final int y1391m10d14=0x7f080014;
        public static final int y1391m10d22=0x7f080015;
        public static final int y1391m10d23=0x7f080016;
        public static final int y1391m11d10=0x7f080017;
        public static final int y1391m11d22=0x7f080018;
        public static final int y1391m12d29=0x7f080019;
        public static final int y1391m1d1=0x7f080001;
        public static final int y1391m1d12=0x7f080005;
        public static final int y1391m1d13=0x7f080006;
        public static final int y1391m1d2=0x7f080002;
        public static final int y1391m1d3=0x7f080003;
        public static final int y1391m1d4=0x7f080004;
        public static final int y1391m2d6=0x7f080007;
        public static final int y1391m3d14=0x7f080008;
        public static final int y1391m3d15=0x7f080009;
        public static final int y1391m3d29=0x7f08000a;
        public static final int y1391m4d15=0x7f08000b;
        public static final int y1391m5d20=0x7f08000c;
        public static final int y1391m5d29=0x7f08000d;
        public static final int y1391m5d30=0x7f08000e;
        public static final int y1391m6d22=0x7f08000f;
        public static final int y1391m8d13=0x7f080011;
        public static final int y1391m8d5=0x7f080010;
        public static final int y1391m9d4=0x7f080012;
        public static final int y1391m9d5=0x7f080013;
        public static final int y1392m10d10=0x7f08002f;
        public static final int y1392m10d12=0x7f080030;
        public static final int y1392m10d2=0x7f08002e;
        public static final int y1392m10d29=0x7f080031;
        public static final int y1392m11d22=0x7f080032;
        public static final int y1392m12d29=0x7f080033;
        public static final int y1392m1d1=0x7f08001a;
        public static final int y1392m1d12=0x7f08001e;
        public static final int y1392m1d13=0x7f08001f;
        public static final int y1392m1d2=0x7f08001b;
        public static final int y1392m1d25=0x7f080020;
        public static final int y1392m1d3=0x7f08001c;
        public static final int y1392m1d4=0x7f08001d;
        public static final int y1392m3d14=0x7f080022;
        public static final int y1392m3d15=0x7f080023;
        public static final int y1392m3d17=0x7f080024;
        public static final int y1392m3d3=0x7f080021;
        public static final int y1392m4d3=0x7f080025;
        public static final int y1392m5d18=0x7f080027;
        public static final int y1392m5d19=0x7f080028;
        public static final int y1392m5d8=0x7f080026;
        public static final int y1392m6d11=0x7f080029;
        public static final int y1392m7d24=0x7f08002a;
        public static final int y1392m8d2=0x7f08002b;
        public static final int y1392m8d22=0x7f08002c;
        public static final int y1392m8d23=0x7f08002d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060002;
        public static final int AppTheme=0x7f060001;
        public static final int BlueStyleBackground=0x7f06000d;
        public static final int BlueStyleHollyDay=0x7f060010;
        public static final int BlueStyleLetterDate=0x7f06000f;
        public static final int BlueStyleNumDate=0x7f06000e;
        public static final int CardStyle=0x7f060004;
        public static final int DarkStyleBackground=0x7f060005;
        public static final int DarkStyleHollyDay=0x7f060008;
        public static final int DarkStyleLetterDate=0x7f060007;
        public static final int DarkStyleNumDate=0x7f060006;
        public static final int LightStyleBackground=0x7f060009;
        public static final int LightStyleHollyDay=0x7f06000c;
        public static final int LightStyleLetterDate=0x7f06000b;
        public static final int LightStyleNumDate=0x7f06000a;
        public static final int PinkStyleBackground=0x7f060011;
        public static final int PinkStyleHollyDay=0x7f060014;
        public static final int PinkStyleLetterDate=0x7f060013;
        public static final int PinkStyleNumDate=0x7f060012;
        public static final int SpinnerItemAppTheme=0x7f060000;
        public static final int widget_text=0x7f060003;
    }
    public static final class xml {
        public static final int setting=0x7f050000;
        public static final int settings_activity=0x7f050001;
        public static final int widget_2_1=0x7f050002;
        public static final int widget_config=0x7f050003;
    }
}
