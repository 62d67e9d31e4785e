/*
 * Looks up resource ids by name at run time within the host app's own package, so SDK code can
 * reach layouts, strings, views, colours and other resources without compile-time R references.
 * Each typed helper only fixes the resource type and delegates to getIdByName.
 */
package com.miviren.commonsdk.xintiao;

import android.content.Context;

public class WFSDKResourceReader {
    public static int getIdByName(Context context, String type, String name) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource of that name and type exists, so callers
        // receive 0 rather than an exception and must handle that themselves.
        return context.getResources().getIdentifier(name, type, packageName);
    }

    public static int getLayoutId(Context context, String layoutName) {
        return getIdByName(context, "layout", layoutName);
    }
    public static int getStringId(Context context, String layoutName) {
        return getIdByName(context, "string", layoutName);

    }
    public static int getDrawableId(Context context, String layoutName) {
        return getIdByName(context, "drawable", layoutName);
    }
    public static int getStyleId(Context context, String layoutName) {
        return getIdByName(context, "style", layoutName);
    }
    public static int getId(Context context, String layoutName) {
        return getIdByName(context, "id", layoutName);

    }
    public static int getColorId(Context context, String layoutName) {
        return getIdByName(context, "color", layoutName);

    }
    public static int getArrayId(Context context, String layoutName) {
        return getIdByName(context, "array", layoutName);
    }
    public static int getAnimId(Context context, String layoutName) {
        return getIdByName(context, "anim", layoutName);
    }

}
