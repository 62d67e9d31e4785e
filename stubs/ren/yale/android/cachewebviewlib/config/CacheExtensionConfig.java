package ren.yale.android.cachewebviewlib.config;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Replacement for the web cache library (stubs/, own code): which URLs the cache takes, by the
 * extension of their path. Media files are left to the WebView unless a subclass says otherwise.
 */
public class CacheExtensionConfig {
    private static final Set<String> MEDIA = new HashSet<>(Arrays.asList(
            "mp3", "mp4", "m4a", "aac", "ogg", "wav", "webm", "avi", "flv", "3gp", "mov"));
    private static final Set<String> STATIC = new HashSet<>(Arrays.asList(
            "js", "css", "json", "png", "jpg", "jpeg", "gif", "webp", "bmp", "ico", "svg",
            "ttf", "otf", "woff", "woff2", "atlas", "plist", "bin", "txt", "xml"));

    public static String getExtension(String url) {
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < path.lastIndexOf('/') || dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public boolean isMedia(String url) {
        return MEDIA.contains(getExtension(url));
    }

    /**
     * True for a static resource or a media file: the media check decides about the latter.
     */
    public boolean canCache(String url) {
        String extension = getExtension(url);
        return STATIC.contains(extension) || MEDIA.contains(extension);
    }
}
