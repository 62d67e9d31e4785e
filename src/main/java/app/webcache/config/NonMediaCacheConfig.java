package app.webcache.config;

import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

/**
 * Cache extension config whose media check answers false for every URL.
 */
public class NonMediaCacheConfig extends CacheExtensionConfig {
    @Override
    public boolean isMedia(String url) {
        // no URL is treated as media
        return false;
    }
}
