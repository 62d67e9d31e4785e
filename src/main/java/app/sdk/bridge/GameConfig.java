/*
 * Fixed build and deployment constants: package name, game URL, version string, build flags,
 * player and platform labels, and a mode number. All are compile-time constants that get inlined
 * into the classes that read them.
 */
package app.sdk.bridge;

public final class GameConfig {
    public static final String PACKAGE_NAME = "com.example.h5game";
    public static final String GAME_URL = "https://h5.game.example/web-mobile-release3/";
    public static final String VERSION_NAME = "1.0.3.22081611";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PLAYER_TYPE = "player";
    public static final String PLATFORM_FLAVOR = "zhanhuo_android";
    public static final int MODE_ID = 4;
}
