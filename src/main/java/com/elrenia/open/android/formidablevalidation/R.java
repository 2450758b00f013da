package com.elrenia.open.android.formidablevalidation;

public final class R
{

    public final static class drawable
    {
        public final static int ic_launcher = 0x7f020092;
        public final static int indicator_input_error = 0x7f020097;
        public final static int indicator_input_error_green = 0x7f020098;
        public final static int popup_inline_error = 0x7f0200be;
        public final static int popup_inline_error_above = 0x7f0200bf;
        public final static int popup_inline_error_above_green = 0x7f0200c0;
        public final static int popup_inline_error_above_holo_dark = 0x7f0200c1;
        public final static int popup_inline_error_above_holo_dark_green = 0x7f0200c2;
        public final static int popup_inline_error_above_holo_light = 0x7f0200c3;
        public final static int popup_inline_error_above_holo_light_green = 0x7f0200c4;
        public final static int popup_inline_error_green = 0x7f0200c5;
        public final static int popup_inline_error_holo_dark = 0x7f0200c6;
        public final static int popup_inline_error_holo_dark_green = 0x7f0200c7;
        public final static int popup_inline_error_holo_light = 0x7f0200c8;
        public final static int popup_inline_error_holo_light_green = 0x7f0200c9;
    }

    public final static class array
    {
        public final static int countries_array = 0x7f0b0000;
    }

    public final static class layout
    {
        public final static int screen_colourpicker = 0x7f030036;
        public final static int screen_form_address = 0x7f030037;
        public final static int screen_home = 0x7f030038;
        public final static int textview_hint = 0x7f03003e;
    }


    public final static class style
    {
        public final static int FormFieldLabel = 0x7f0c0002;
        public final static int FormFooterButton = 0x7f0c0003;
        public final static int ScreenSubTitle = 0x7f0c0001;
        public final static int ScreenTitle = 0x7f0c0000;
        public final static int Theme = 0x7f0c0004;
        public final static int Theme_Holo = 0x7f0c0005;
        public final static int Theme_Holo_Light = 0x7f0c0006;
    }

    public final static class styleable
    {
        public final static int Theme_errorMessageAboveBackground = 1;
        public final static int Theme_errorMessageBackground = 0;
        public final static int Theme[] = {
                0x7f010000, 0x7f010001
        };
    }

    public final static class attr
    {
        public final static int errorMessageAboveBackground = 0x7f010001;
        public final static int errorMessageBackground = 0x7f010000;
    }

    public final static class color
    {
        public final static int blue = 0x7f070001;
        public final static int green = 0x7f070002;
        public final static int orange = 0x7f070005;
        public final static int purple = 0x7f070004;
        public final static int red = 0x7f070000;
        public final static int yellow = 0x7f070003;
    }

    public final static class dimen
    {
        public final static int action_bar_default_height = 0x7f080036;

        public final static int action_bar_icon_vertical_padding = 0x7f080037;

        public final static int action_bar_stacked_max_height = 0x7f08004e;

        public final static int action_bar_stacked_tab_max_width = 0x7f08004f;

        public final static int action_bar_subtitle_bottom_margin = 0x7f08003b;

        public final static int action_bar_subtitle_text_size = 0x7f080039;

        public final static int action_bar_subtitle_top_margin = 0x7f08003a;

        public final static int action_bar_title_text_size = 0x7f080038;

        public final static int action_button_min_width = 0x7f08004d;

        public final static int activity_chooser_popup_min_width = 0x7f080042;

        public final static int alert_dialog_button_bar_height = 0x7f080035;

        public final static int alert_dialog_title_height = 0x7f080034;

        public final static int app_icon_size = 0x7f080002;

        public final static int default_app_widget_padding_bottom = 0x7f08004c;

        public final static int default_app_widget_padding_left = 0x7f080049;

        public final static int default_app_widget_padding_right = 0x7f08004b;

        public final static int default_app_widget_padding_top = 0x7f08004a;

        public final static int default_gap = 0x7f080043;

        public final static int dialog_fixed_height_major = 0x7f080028;
        public final static int dialog_fixed_height_minor = 0x7f080029;

        public final static int dialog_fixed_width_major = 0x7f080026;
        public final static int dialog_fixed_width_minor = 0x7f080027;

        public final static int dialog_min_width_major = 0x7f080025;
        public final static int dialog_min_width_minor = 0x7f08002f;

        public final static int dropdownitem_icon_width = 0x7f080046;
        public final static int dropdownitem_text_padding_left = 0x7f080044;
        public final static int dropdownitem_text_padding_right = 0x7f080045;

        public final static int fastscroll_overlay_size = 0x7f08000d;
        public final static int fastscroll_thumb_height = 0x7f08000f;
        public final static int fastscroll_thumb_width = 0x7f08000e;

        public final static int glowpadview_glow_radius = 0x7f080018;
        public final static int glowpadview_inner_radius = 0x7f08001a;
        public final static int glowpadview_snap_margin = 0x7f080019;
        public final static int glowpadview_target_placement_radius = 0x7f080017;

        public final static int keyguard_lockscreen_clock_font_size = 0x7f08003c;
        public final static int keyguard_lockscreen_outerring_diameter = 0x7f080016;
        public final static int keyguard_lockscreen_pin_margin_left = 0x7f080041;
        public final static int keyguard_lockscreen_status_line_clockfont_bottom_margin = 0x7f080040;
        public final static int keyguard_lockscreen_status_line_clockfont_top_margin = 0x7f08003f;
        public final static int keyguard_lockscreen_status_line_font_right_margin = 0x7f08003e;
        public final static int keyguard_lockscreen_status_line_font_size = 0x7f08003d;

        public final static int min_xlarge_screen_width = 0x7f080010;

        public final static int navigation_bar_height = 0x7f080005;
        public final static int navigation_bar_height_landscape = 0x7f080006;
        public final static int navigation_bar_width = 0x7f080007;

        public final static int notification_large_icon_height = 0x7f080031;

        public final static int notification_large_icon_width = 0x7f080030;

        public final static int notification_subtext_size = 0x7f080052;

        public final static int notification_text_size = 0x7f080050;

        public final static int notification_title_text_size = 0x7f080051;

        public final static int password_keyboard_horizontalGap = 0x7f080014;
        public final static int password_keyboard_key_height_alpha = 0x7f080011;

        public final static int password_keyboard_key_height_numeric = 0x7f080012;

        public final static int password_keyboard_spacebar_vertical_correction = 0x7f080013;

        public final static int password_keyboard_verticalGap = 0x7f080015;

        public final static int preference_breadcrumb_paddingLeft = 0x7f080022;

        public final static int preference_breadcrumb_paddingRight = 0x7f080023;

        public final static int preference_child_padding_side = 0x7f08002e;

        public final static int preference_fragment_padding_bottom = 0x7f080020;

        public final static int preference_fragment_padding_side = 0x7f080021;

        public final static int preference_icon_minWidth = 0x7f080024;

        public final static int preference_item_padding_inner = 0x7f08002d;

        public final static int preference_item_padding_side = 0x7f08002c;

        public final static int preference_screen_bottom_margin = 0x7f08001e;

        public final static int preference_screen_header_padding_side = 0x7f08002b;

        public final static int preference_screen_header_vertical_padding = 0x7f08002a;

        public final static int preference_screen_side_margin = 0x7f08001b;

        public final static int preference_screen_side_margin_negative = 0x7f08001c;

        public final static int preference_screen_top_margin = 0x7f08001d;

        public final static int preference_widget_width = 0x7f08001f;

        public final static int search_view_preferred_width = 0x7f080033;

        public final static int search_view_text_min_width = 0x7f080032;

        public final static int status_bar_content_number_size = 0x7f080009;

        public final static int status_bar_edge_ignore = 0x7f08000c;

        public final static int status_bar_height = 0x7f080004;

        public final static int status_bar_icon_size = 0x7f080008;

        public final static int system_bar_height = 0x7f08000a;

        public final static int system_bar_icon_size = 0x7f08000b;

        public final static int textview_error_popup_default_width = 0x7f080047;

        public final static int thumbnail_height = 0x7f080001;

        public final static int thumbnail_width = 0x7f080000;

        public final static int toast_y_offset = 0x7f080003;
        public final static int volume_panel_top = 0x7f080048;
    }

    public final static class integer
    {
        public final static int max_action_buttons = 0x7f090000;

        public final static int preference_fragment_scrollbarStyle = 0x7f090004;

        public final static int preference_screen_header_scrollbarStyle = 0x7f090003;

        public final static int preferences_left_pane_weight = 0x7f090001;

        public final static int preferences_right_pane_weight = 0x7f090002;
    }

    public final static class id
    {
        public final static int blueButton = 0x7f0d00ca;
        public final static int clearFormButton = 0x7f0d00ea;
        public final static int contentLinearLayout = 0x7f0d00d1;
        public final static int contentScrollView = 0x7f0d00d0;
        public final static int example1Button = 0x7f0d00ed;
        public final static int example2Button = 0x7f0d00ee;
        public final static int field00CheckBox = 0x7f0d00d3;
        public final static int field00LabelTextView = 0x7f0d00d2;
        public final static int field01EditText = 0x7f0d00d5;
        public final static int field01LabelTextView = 0x7f0d00d4;
        public final static int field02EditText = 0x7f0d00d7;
        public final static int field02LabelTextView = 0x7f0d00d6;
        public final static int field03EditText = 0x7f0d00d9;
        public final static int field03LabelTextView = 0x7f0d00d8;
        public final static int field04EditText = 0x7f0d00db;
        public final static int field04LabelTextView = 0x7f0d00da;
        public final static int field05LabelTextView = 0x7f0d00dc;
        public final static int field05Spinner = 0x7f0d00dd;
        public final static int field06EditText = 0x7f0d00df;
        public final static int field06LabelTextView = 0x7f0d00de;
        public final static int field07EditText = 0x7f0d00e1;
        public final static int field07LabelTextView = 0x7f0d00e0;
        public final static int field08CheckBox = 0x7f0d00e2;
        public final static int field09Button = 0x7f0d00e4;
        public final static int field09LabelTextView = 0x7f0d00e3;
        public final static int field09bButton = 0x7f0d00e6;
        public final static int field09bLabelTextView = 0x7f0d00e5;
        public final static int field10EditText = 0x7f0d00e8;
        public final static int field10LabelTextView = 0x7f0d00e7;
        public final static int footerLinearLayout = 0x7f0d00e9;
        public final static int greenButton = 0x7f0d00c9;
        public final static int headerTextView = 0x7f0d00ce;
        public final static int navigationLinearLayout = 0x7f0d00ec;
        public final static int orangeButton = 0x7f0d00cd;
        public final static int purpleButton = 0x7f0d00cc;
        public final static int redButton = 0x7f0d00c8;
        public final static int subHeaderTextView = 0x7f0d00cf;
        public final static int validateFormButton = 0x7f0d00eb;
        public final static int yellowButton = 0x7f0d00cb;
    }

    public final static class string
    {
        public final static int app_name = 0x7f0a0000;
        public final static int countries_prompt = 0x7f0a0001;
    }
}
