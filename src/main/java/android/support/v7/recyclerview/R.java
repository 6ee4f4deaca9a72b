package android.support.v7.recyclerview;

public final class R
{
    public static final class dimen
    {
        public static final int compat_button_inset_horizontal_material = 2131165293;
        public static final int compat_button_inset_vertical_material = 2131165294;
        public static final int compat_button_padding_horizontal_material = 2131165295;
        public static final int compat_button_padding_vertical_material = 2131165296;
        public static final int compat_control_corner_material = 2131165297;
        public static final int fastscroll_default_thickness;
        public static final int fastscroll_margin;
        public static final int fastscroll_minimum_range;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165354;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165355;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165356;
        public static final int notification_action_icon_size = 2131165360;
        public static final int notification_action_text_size = 2131165361;
        public static final int notification_big_circle_margin = 2131165362;
        public static final int notification_content_margin_start = 2131165363;
        public static final int notification_large_icon_height = 2131165364;
        public static final int notification_large_icon_width = 2131165365;
        public static final int notification_main_column_padding_top = 2131165366;
        public static final int notification_media_narrow_margin = 2131165367;
        public static final int notification_right_icon_size = 2131165368;
        public static final int notification_right_side_padding_top = 2131165369;
        public static final int notification_small_icon_background_padding = 2131165370;
        public static final int notification_small_icon_size_as_large = 2131165371;
        public static final int notification_subtext_size = 2131165372;
        public static final int notification_top_pad = 2131165373;
        public static final int notification_top_pad_large_text = 2131165374;

        static {
            fastscroll_default_thickness = 2131165342;
            fastscroll_margin = 2131165343;
            fastscroll_minimum_range = 2131165344;
        }
    }

    public static final class styleable
    {
        public static final int[] FontFamily;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] FontFamilyFont;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int RecyclerView_android_descendantFocusability;
        public static final int RecyclerView_android_orientation;
        public static final int RecyclerView_fastScrollEnabled;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable;
        public static final int RecyclerView_layoutManager;
        public static final int RecyclerView_reverseLayout;
        public static final int RecyclerView_spanCount;
        public static final int RecyclerView_stackFromEnd;
        public static final int[] RecyclerView;

        static {
            RecyclerView_android_descendantFocusability = 1;
            RecyclerView_android_orientation = 0;
            RecyclerView_fastScrollEnabled = 2;
            RecyclerView_fastScrollHorizontalThumbDrawable = 3;
            RecyclerView_fastScrollHorizontalTrackDrawable = 4;
            RecyclerView_fastScrollVerticalThumbDrawable = 5;
            RecyclerView_fastScrollVerticalTrackDrawable = 6;
            RecyclerView_layoutManager = 7;
            RecyclerView_reverseLayout = 8;
            RecyclerView_spanCount = 9;
            RecyclerView_stackFromEnd = 10;
            FontFamily = new int[]{2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968751};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130968744, 2130968752, 2130968753};
            RecyclerView = new int[]{16842948, 16842993, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743,
                    2130968781, 2130968840, 2130968855, 2130968861};
        }
    }
}
