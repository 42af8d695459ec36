package com.github.rallaro.accelerator;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int button_click = 0x7f010018;
        public static int dialog_enter = 0x7f01001d;
        public static int dialog_exit = 0x7f01001e;
        public static int fade_in = 0x7f01001f;
        public static int fade_out = 0x7f010020;

        private anim() {
        }
    }

    public static final class id {
        public static int appLogo = 0x7f080050;
        public static int appNameTextView = 0x7f080051;
        public static int appTitle = 0x7f080052;
        public static int bottomNavigation = 0x7f080062;
        public static int btnCopyAddress = 0x7f080067;
        public static int btnForceUpdate = 0x7f080068;
        public static int btnLater = 0x7f080069;
        public static int btnStartUsing = 0x7f08006a;
        public static int btnUpdateNow = 0x7f08006b;
        public static int connectionStatus = 0x7f080085;
        public static int contentCard = 0x7f080089;
        public static int customToolbar = 0x7f080094;
        public static int decorCircle1 = 0x7f080099;
        public static int decorCircle2 = 0x7f08009a;
        public static int decorCircle3 = 0x7f08009b;
        public static int decorCircle4 = 0x7f08009c;
        public static int dot1 = 0x7f0800af;
        public static int dot2 = 0x7f0800b0;
        public static int dot3 = 0x7f0800b1;
        public static int fabQuickAction = 0x7f0800cc;
        public static int ivBackgroundImage = 0x7f0800fd;
        public static int layoutButtons = 0x7f080102;
        public static int loadingDots = 0x7f08010b;
        public static int loadingLogo = 0x7f08010c;
        public static int loadingText = 0x7f08010d;
        public static int loadingTextView = 0x7f08010e;
        public static int logoImageView = 0x7f08010f;
        public static int menuButton = 0x7f08012b;
        public static int navFavorites = 0x7f08014e;
        public static int navFavoritesIcon = 0x7f08014f;
        public static int navFavoritesText = 0x7f080150;
        public static int navHistory = 0x7f080151;
        public static int navHistoryIcon = 0x7f080152;
        public static int navHistoryText = 0x7f080153;
        public static int navHome = 0x7f080154;
        public static int navHomeIcon = 0x7f080155;
        public static int navHomeText = 0x7f080156;
        public static int navSettings = 0x7f080157;
        public static int navSettingsIcon = 0x7f080158;
        public static int navSettingsText = 0x7f080159;
        public static int particle1 = 0x7f080186;
        public static int particle2 = 0x7f080187;
        public static int particle3 = 0x7f080188;
        public static int progressBar = 0x7f080192;
        public static int statusIndicator = 0x7f0801db;
        public static int statusText = 0x7f0801dc;
        public static int subtitleTextView = 0x7f0801e1;
        public static int swipeRefreshLayout = 0x7f0801e3;
        public static int tvChangelog = 0x7f080212;
        public static int tvNodeAddress = 0x7f080213;
        public static int tvUpdateDescription = 0x7f080214;
        public static int tvUpdateTime = 0x7f080215;
        public static int tvVersionNumber = 0x7f080216;
        public static int versionInfo = 0x7f08021c;
        public static int webView = 0x7f080226;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int activity_splash = 0x7f0b001d;
        public static int bottom_navigation = 0x7f0b001e;
        public static int custom_toolbar = 0x7f0b0020;
        public static int dialog_update = 0x7f0b0030;
        public static int dialog_welcome = 0x7f0b0031;
        public static int dialog_welcome_new = 0x7f0b0032;
        public static int loading_animation = 0x7f0b0035;

        private layout() {
        }
    }

    public static final class color {
        public static int accent_color = 0x7f050019;
        public static int background_primary = 0x7f050022;
        public static int background_secondary = 0x7f050023;
        public static int black = 0x7f050024;
        public static int error_color = 0x7f05005d;
        public static int info_color = 0x7f050064;
        public static int navigation_bar_color = 0x7f0502f0;
        public static int primary_color = 0x7f0502f3;
        public static int primary_dark = 0x7f0502f4;
        public static int primary_light = 0x7f0502f7;
        public static int secondary_color = 0x7f050300;
        public static int splash_gradient_end = 0x7f050305;
        public static int splash_gradient_start = 0x7f050306;
        public static int status_bar_color = 0x7f050307;
        public static int success_color = 0x7f050308;
        public static int text_primary = 0x7f05030f;
        public static int text_secondary = 0x7f050310;
        public static int warning_color = 0x7f050313;
        public static int white = 0x7f050314;

        private color() {
        }
    }

    public static final class drawable {
        public static int bottom_nav_background = 0x7f070079;
        public static int button_background = 0x7f070082;
        public static int button_cancel_background = 0x7f070083;
        public static int button_force_update_background = 0x7f070084;
        public static int button_later_background = 0x7f070085;
        public static int button_update_background = 0x7f070086;
        public static int circle_shape = 0x7f070087;
        public static int dialog_background = 0x7f07008d;
        public static int dialog_background_gradient = 0x7f07008e;
        public static int gradient_circle = 0x7f07008f;
        public static int ic_add = 0x7f070090;
        public static int ic_app_icon = 0x7f070091;
        public static int ic_app_icon_new = 0x7f070092;
        public static int ic_app_logo = 0x7f070093;
        public static int ic_favorite = 0x7f07009d;
        public static int ic_history = 0x7f07009e;
        public static int ic_home = 0x7f07009f;
        public static int ic_launcher_background = 0x7f0700a1;
        public static int ic_launcher_foreground = 0x7f0700a2;
        public static int ic_launcher_foreground_new = 0x7f0700a3;
        public static int ic_menu = 0x7f0700a7;
        public static int ic_settings = 0x7f0700ad;
        public static int loading_dot = 0x7f0700ae;
        public static int small_circle = 0x7f0700f7;
        public static int splash_background = 0x7f0700f8;
        public static int status_bar_gradient = 0x7f0700f9;
        public static int toolbar_gradient = 0x7f0700fb;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_round = 0x7f0d0001;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_logo = 0x7f0f001c;
        public static int app_name = 0x7f0f001d;
        public static int app_subtitle = 0x7f0f001e;
        public static int loading = 0x7f0f0039;
        public static int loading_text = 0x7f0f003a;
        public static int network_error = 0x7f0f009f;
        public static int retry = 0x7f0f00a5;

        private string() {
        }
    }

    public static final class style {
        public static int CancelButton = 0x7f10011f;
        public static int CustomButton = 0x7f100123;
        public static int CustomDialogTheme = 0x7f100124;
        public static int DialogAnimation = 0x7f100125;
        public static int Theme_GitHubProxyAccelerator = 0x7f10022b;
        public static int Theme_GitHubProxyAccelerator_Splash = 0x7f10022c;
        public static int UpdateDialogTheme = 0x7f1002e9;

        private style() {
        }
    }
}
