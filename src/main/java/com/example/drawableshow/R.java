package com.example.drawableshow;

public final class R {
    public static final class array {
        public static final int array = 2131230720;
    }

    public static final class color {
        public static final int black = 2131034112;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int empty_photo = 2130837567;
        public static final int ic_launcher = 2130837591;
    }

    public static final class id {
        public static final int action_settings = 2131362136;
        public static final int image;
        public static final int indicator;
        public static final int loading;
        public static final int pager;

        static {
            image = 2131362005;
            indicator = 2131362008;
            loading = 2131362006;
            pager = 2131362007;
        }
    }

    public static final class layout {
        public static final int activity_main = 2130903049;
        public static final int image_detail_fragment;
        public static final int image_detail_pager;

        static {
            image_detail_fragment = 2130903083;
            image_detail_pager = 2130903084;
        }
    }

    public static final class menu {
        public static final int main = 2131427337;
    }

    public static final class string {
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165185;
        public static final int viewpager_indicator;

        static {
            viewpager_indicator = 2131165187;
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
    }
}
