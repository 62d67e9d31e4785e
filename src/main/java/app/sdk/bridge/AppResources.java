/*
 * Integer resource identifiers grouped into one nested holder class per resource kind: strings,
 * styles, colors, view ids, drawables, mipmaps, dimensions and two layouts. Every field is a
 * compile-time constant, so Java copies its value into each class that reads it, and any class
 * using a changed value must be recompiled too. The same name can appear in two kinds with
 * different values (menu_settings is both a string and a view id), so callers must pick the right
 * holder class.
 */
package app.sdk.bridge;

public final class AppResources {
    /**
     * String identifiers are written in decimal, while every other holder uses hexadecimal
     * literals.
     */
    public static final class StringRes{
        public static final int app_name = 2131230720;
        public static final int hello_world = 2131230725;
        public static final int new_version = 2131230727;
        public static final int cancel = 2131230722;
        public static final int ok = 2131230729;
        public static final int connect_failed = 2131230723;
        public static final int args_invalid = 2131230721;
        public static final int continue1 = 2131230724;
        public static final int notification_error_ssl_cert_invalid = 2131230728;
        public static final int title_activity_splash = 2131230730;
        public static final int menu_settings = 2131230726;
    }
    public static final class StyleRes {
        public static final int SplashTheme = 2131296257;
        public static final int GameTheme = 2131296256;
    }
    public static final class ColorRes {
        public static final int colorPrimary = 0x7f010001;
        public static final int colorPrimaryDark = 0x7f010002;
        public static final int colorAccent = 0x7f010000;
    }
    public static final class IdRes {
        public static final int menu_settings = 0x7f040000;
        public static final int root_layout = 0x7f040001;
    }

    public static final class DrawableRes {
        public static final int bg_splash = 0x7f030000;
    }

    public static final class MipmapRes {
        public static final int ic_launcher = 0x7f070000;
    }
    public static final class DimenRes {
        public static final int padding_large = 0x7f020000;
        public static final int padding_medium = 0x7f020001;
        public static final int padding_small = 0x7f020002;
    }

    /**
     * Each layout has its own holder class instead of one shared layout class.
     */
    public static final class MainLayoutRes{
       
        public static final int activity_main= 0x7f050000;
    }
    public static final class SplashLayoutRes{
        public static final int activity_splash= 0x7f060000;
    }
}
