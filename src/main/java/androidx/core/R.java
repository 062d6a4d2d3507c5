package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130837546;
        public static final int font = 2130837632;
        public static final int fontProviderAuthority = 2130837634;
        public static final int fontProviderCerts = 2130837635;
        public static final int fontProviderFetchStrategy = 2130837636;
        public static final int fontProviderFetchTimeout = 2130837637;
        public static final int fontProviderPackage = 2130837638;
        public static final int fontProviderQuery = 2130837639;
        public static final int fontStyle = 2130837640;
        public static final int fontVariationSettings = 2130837641;
        public static final int fontWeight = 2130837642;
        public static final int ttcIndex = 2130837829;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2130968654;
        public static final int notification_icon_bg_color = 2130968655;
        public static final int ripple_material_light = 2130968665;
        public static final int secondary_text_default_material_light = 2130968667;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131034191;
        public static final int compat_button_inset_vertical_material = 2131034192;
        public static final int compat_button_padding_horizontal_material = 2131034193;
        public static final int compat_button_padding_vertical_material = 2131034194;
        public static final int compat_control_corner_material = 2131034195;
        public static final int compat_notification_large_icon_max_height = 2131034196;
        public static final int compat_notification_large_icon_max_width = 2131034197;
        public static final int notification_action_icon_size = 2131034207;
        public static final int notification_action_text_size = 2131034208;
        public static final int notification_big_circle_margin = 2131034209;
        public static final int notification_content_margin_start = 2131034210;
        public static final int notification_large_icon_height = 2131034211;
        public static final int notification_large_icon_width = 2131034212;
        public static final int notification_main_column_padding_top = 2131034213;
        public static final int notification_media_narrow_margin = 2131034214;
        public static final int notification_right_icon_size = 2131034215;
        public static final int notification_right_side_padding_top = 2131034216;
        public static final int notification_small_icon_background_padding = 2131034217;
        public static final int notification_small_icon_size_as_large = 2131034218;
        public static final int notification_subtext_size = 2131034219;
        public static final int notification_top_pad = 2131034220;
        public static final int notification_top_pad_large_text = 2131034221;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131099768;
        public static final int notification_bg = 2131099769;
        public static final int notification_bg_low = 2131099770;
        public static final int notification_bg_low_normal = 2131099771;
        public static final int notification_bg_low_pressed = 2131099772;
        public static final int notification_bg_normal = 2131099773;
        public static final int notification_bg_normal_pressed = 2131099774;
        public static final int notification_icon_background = 2131099775;
        public static final int notification_template_icon_bg = 2131099776;
        public static final int notification_template_icon_low_bg = 2131099777;
        public static final int notification_tile_bg = 2131099778;
        public static final int notify_panel_notification_icon_bg = 2131099779;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container;
        public static final int action_divider;
        public static final int action_image;
        public static final int action_text;
        public static final int actions;
        public static final int async = 2131165216;
        public static final int blocking = 2131165220;
        public static final int chronometer;
        public static final int forever = 2131165258;
        public static final int icon;
        public static final int icon_group = 2131165265;
        public static final int info;
        public static final int italic = 2131165271;
        public static final int line1;
        public static final int line3;
        public static final int normal = 2131165290;
        public static final int notification_background;
        public static final int notification_main_column;
        public static final int notification_main_column_container;
        public static final int right_icon;
        public static final int right_side;
        public static final int tag_transition_group;
        public static final int tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners;
        public static final int text;
        public static final int text2;
        public static final int time;
        public static final int title;

        static {
            icon = 2131165264;
            action_container = 2131165197;
            action_divider = 2131165199;
            action_image = 2131165200;
            action_text = 2131165206;
            actions = 2131165207;
            notification_background = 2131165291;
            notification_main_column = 2131165292;
            notification_main_column_container = 2131165293;
            right_icon = 2131165304;
            right_side = 2131165305;
            title = 2131165355;
            chronometer = 2131165235;
            line1 = 2131165275;
            text = 2131165348;
            text2 = 2131165349;
            time = 2131165354;
            info = 2131165269;
            line3 = 2131165276;
            tag_transition_group = 2131165345;
            tag_unhandled_key_event_manager = 2131165346;
            tag_unhandled_key_listeners = 2131165347;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum;

        static {
            status_bar_notification_info_maxnum = 2131230725;
        }

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action;
        public static final int notification_action_tombstone;
        public static final int notification_template_custom_big;
        public static final int notification_template_icon_group = 2131296295;
        public static final int notification_template_part_chronometer = 2131296296;
        public static final int notification_template_part_time = 2131296297;

        static {
            notification_action = 2131296292;
            notification_action_tombstone = 2131296293;
            notification_template_custom_big = 2131296294;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow;

        static {
            status_bar_notification_info_overflow = 2131558491;
        }

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131624172;
        public static final int TextAppearance_Compat_Notification_Info = 2131624173;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131624174;
        public static final int TextAppearance_Compat_Notification_Time = 2131624175;
        public static final int TextAppearance_Compat_Notification_Title = 2131624176;
        public static final int Widget_Compat_NotificationActionContainer = 2131624281;
        public static final int Widget_Compat_NotificationActionText = 2131624282;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color;
        public static final int[] ColorStateListItem;
        public static final int FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex;
        public static final int[] FontFamilyFont;
        public static final int FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery;
        public static final int[] FontFamily;
        public static final int GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset;
        public static final int[] GradientColorItem;
        public static final int GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX;
        public static final int GradientColor_android_centerY;
        public static final int GradientColor_android_endColor;
        public static final int GradientColor_android_endX;
        public static final int GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor;
        public static final int GradientColor_android_startX;
        public static final int GradientColor_android_startY;
        public static final int GradientColor_android_tileMode;
        public static final int GradientColor_android_type;
        public static final int[] GradientColor;

        static {
            ColorStateListItem_android_color = 0;
            ColorStateListItem_android_alpha = 1;
            ColorStateListItem_alpha = 2;
            FontFamilyFont_android_font = 0;
            FontFamilyFont_android_fontWeight = 1;
            FontFamilyFont_android_fontStyle = 2;
            FontFamilyFont_android_ttcIndex = 3;
            FontFamilyFont_android_fontVariationSettings = 4;
            FontFamilyFont_font = 5;
            FontFamilyFont_fontStyle = 6;
            FontFamilyFont_fontVariationSettings = 7;
            FontFamilyFont_fontWeight = 8;
            FontFamilyFont_ttcIndex = 9;
            FontFamily_fontProviderAuthority = 0;
            FontFamily_fontProviderCerts = 1;
            FontFamily_fontProviderFetchStrategy = 2;
            FontFamily_fontProviderFetchTimeout = 3;
            FontFamily_fontProviderPackage = 4;
            FontFamily_fontProviderQuery = 5;
            GradientColorItem_android_color = 0;
            GradientColorItem_android_offset = 1;
            GradientColor_android_startColor = 0;
            GradientColor_android_endColor = 1;
            GradientColor_android_type = 2;
            GradientColor_android_centerX = 3;
            GradientColor_android_centerY = 4;
            GradientColor_android_gradientRadius = 5;
            GradientColor_android_tileMode = 6;
            GradientColor_android_centerColor = 7;
            GradientColor_android_startX = 8;
            GradientColor_android_startY = 9;
            GradientColor_android_endX = 10;
            GradientColor_android_endY = 11;
            ColorStateListItem = new int[]{16843173, 16843551, R.attr.alpha};
            FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {
        }
    }
}
