package com.google.android.gms;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968665;
        public static final int circleCrop = 2130968708;
        public static final int colorScheme = 2130968731;
        public static final int imageAspectRatio = 2130968859;
        public static final int imageAspectRatioAdjust = 2130968860;
        public static final int scopeUris = 2130969024;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131099735;
        public static final int common_google_signin_btn_text_dark_default = 2131099736;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099737;
        public static final int common_google_signin_btn_text_dark_focused = 2131099738;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099739;
        public static final int common_google_signin_btn_text_light = 2131099740;
        public static final int common_google_signin_btn_text_light_default = 2131099741;
        public static final int common_google_signin_btn_text_light_disabled = 2131099742;
        public static final int common_google_signin_btn_text_light_focused = 2131099743;
        public static final int common_google_signin_btn_text_light_pressed = 2131099744;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230883;
        public static final int common_google_signin_btn_icon_dark = 2131230884;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230885;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230886;
        public static final int common_google_signin_btn_icon_light = 2131230889;
        public static final int common_google_signin_btn_icon_light_focused = 2131230890;
        public static final int common_google_signin_btn_icon_light_normal = 2131230891;
        public static final int common_google_signin_btn_text_dark = 2131230893;
        public static final int common_google_signin_btn_text_dark_focused = 2131230894;
        public static final int common_google_signin_btn_text_dark_normal = 2131230895;
        public static final int common_google_signin_btn_text_light = 2131230898;
        public static final int common_google_signin_btn_text_light_focused = 2131230899;
        public static final int common_google_signin_btn_text_light_normal = 2131230900;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131296319;
        public static final int adjust_width = 2131296320;
        public static final int auto = 2131296338;
        public static final int dark = 2131296462;
        public static final int icon_only = 2131296567;
        public static final int light = 2131296615;
        public static final int none = 2131296698;
        public static final int standard = 2131296853;
        public static final int wide = 2131297099;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361800;

        private integer() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755068;
        public static final int common_google_play_services_enable_button = 2131755125;
        public static final int common_google_play_services_enable_text = 2131755126;
        public static final int common_google_play_services_enable_title = 2131755127;
        public static final int common_google_play_services_install_button = 2131755128;
        public static final int common_google_play_services_install_text = 2131755129;
        public static final int common_google_play_services_install_title = 2131755130;
        public static final int common_google_play_services_notification_ticker = 2131755132;
        public static final int common_google_play_services_unknown_issue = 2131755133;
        public static final int common_google_play_services_unsupported_text = 2131755134;
        public static final int common_google_play_services_update_button = 2131755135;
        public static final int common_google_play_services_update_text = 2131755136;
        public static final int common_google_play_services_update_title = 2131755137;
        public static final int common_google_play_services_updating_text = 2131755138;
        public static final int common_google_play_services_wear_update_text = 2131755139;
        public static final int common_open_on_phone = 2131755140;
        public static final int common_signin_button_text = 2131755141;
        public static final int common_signin_button_text_long = 2131755142;

        private string() {
        }
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};

        private styleable() {
        }
    }
}
