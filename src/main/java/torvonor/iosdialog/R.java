package torvonor.iosdialog;

public final class R {
    public static final class anim {
        public static final int actionsheet_dialog_in=0x7f040000;
        public static final int actionsheet_dialog_out=0x7f040001;
    }
    public static final class color {
        public static final int black=0x7f050000;
        public static final int actionsheet_blue=0x7f050005;
        public static final int actionsheet_red=0x7f050006;
        public static final int actionsheet_gray=0x7f050007;
        public static final int alertdialog_line=0x7f050004;
        public static final int trans=0x7f050003;
        public static final int common_zongcolor=0x7f050008;
    }
    public static final class drawable {
        public static final int app_icon=0x7f02001e;
        public static final int actionsheet_top_normal=0x7f02000a;
        public static final int actionsheet_top_pressed=0x7f02000b;
        public static final int actionsheet_top_selector=0x7f02000c;
        public static final int actionsheet_middle_normal=0x7f020004;
        public static final int actionsheet_middle_pressed=0x7f020005;
        public static final int actionsheet_middle_selector=0x7f020006;
        public static final int actionsheet_bottom_normal=0x7f020001;
        public static final int actionsheet_bottom_pressed=0x7f020002;
        public static final int actionsheet_bottom_selector=0x7f020003;
        public static final int actionsheet_single_normal=0x7f020007;
        public static final int actionsheet_single_pressed=0x7f020008;
        public static final int actionsheet_single_selector=0x7f020009;
        public static final int alert_bg=0x7f020017;
        public static final int alert_btn_left_pressed=0x7f020018;
        public static final int alert_btn_right_pressed=0x7f020019;
        public static final int alert_btn_single_pressed=0x7f02001a;
        public static final int alertdialog_left_selector=0x7f02001b;
        public static final int alertdialog_right_selector=0x7f02001c;
        public static final int alertdialog_single_selector=0x7f02001d;
        public static final int trans_bg=0x7f0200b6;
    }
    public static final class id {
        public static final int txt_title=0x7f0a014b;
        public static final int sLayout_content=0x7f0a014c;
        public static final int lLayout_content=0x7f0a014d;
        public static final int txt_cancel=0x7f0a014e;
        public static final int lLayout_bg=0x7f0a014f;
        public static final int txt_msg=0x7f0a0150;
        public static final int btn_neg=0x7f0a0151;
        public static final int img_line=0x7f0a0152;
        public static final int btn_pos=0x7f0a0153;
    }
    public static final class layout {
        public static final int activity_main=0x7f030009;
        public static final int view_actionsheet=0x7f030056;
        public static final int view_alertdialog=0x7f030057;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
        public static final int ActionSheetDialogAnimation=0x7f090005;
        public static final int AlertDialogStyle=0x7f090003;
        public static final int ActionSheetDialogStyle=0x7f090004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
}
