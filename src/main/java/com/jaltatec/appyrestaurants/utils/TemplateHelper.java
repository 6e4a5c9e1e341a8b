/*
 * Looks up a layout resource by a name built from two template values.
 */
package com.jaltatec.appyrestaurants.utils;

import android.content.Context;

/**
 * Picks the home screen's layout for this restaurant's template: the template code names the
 * button container (grid, circle or rhombus) and the logo template the logo's shape (square or
 * round), as in home_template_grid_square.
 */
public class TemplateHelper {

    public static int getLayout(String templateCode, String templateLogo, Context context) {
        // getIdentifier returns 0 when no layout has that name, for example for an unknown
        // template code; callers get that 0 back.
        return context.getResources().getIdentifier("home_template_" + templateCode + "_" + templateLogo, "layout",
                context.getPackageName());
    }
}
