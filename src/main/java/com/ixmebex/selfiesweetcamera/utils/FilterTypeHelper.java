/*
 * Maps an integer filter index to a colour family (FilterKind), a color resource id and a
 * display-name string resource id, and builds asset URLs for filter thumbnails. The three switches
 * are separate lookup tables keyed by the same index, so a new filter needs a case in each; an
 * index missing from a switch falls to that switch's default. Indices 21 and 22 have names but no
 * kind or color case, so they come out as NORMAL and grey-light.
 */
package com.ixmebex.selfiesweetcamera.utils;

import com.ixmebex.selfiesweetcamera.R;

import java.util.Locale;

/**
 * Filter types are plain indices; FilterType2Name shows which filter each index stands for.
 */
public class FilterTypeHelper {

    /**
     * Several indices share a family: 2 through 5 all give BROWN_LIGHT and 23 through 42 give
     * BROWN_DARK. Index 1 gives BLUE_DARK while 18 gives COOL. 0, 21, 22, negative values and
     * anything above 42 all give NORMAL.
     */
    public static FilterKind getFilterKind(int filterType) {
        FilterKind filterKind;
        switch (filterType) {
            case 0:
                filterKind = FilterKind.NORMAL;
                break;

            case 1:
                filterKind = FilterKind.BLUE_DARK;
                break;

            case 2:
                filterKind = FilterKind.BROWN_LIGHT;
                break;

            case 3:
                filterKind = FilterKind.BROWN_LIGHT;
                break;

            case 4:
                filterKind = FilterKind.BROWN_LIGHT;
                break;

            case 5:
                filterKind = FilterKind.BROWN_LIGHT;
                break;


            case 6:
                filterKind = FilterKind.RED;
                break;

            case 7:
                filterKind = FilterKind.RED;
                break;

            case 8:
                filterKind = FilterKind.RED;
                break;

            case 9:
                filterKind = FilterKind.RED_DARK;
                break;

            case 10:
                filterKind = FilterKind.PINK;
                break;

            case 11:
                filterKind = FilterKind.PINK;
                break;

            case 12:
                filterKind = FilterKind.PINK;
                break;

            case 13:
                filterKind = FilterKind.GREEEN;
                break;

            case 14:
                filterKind = FilterKind.GREEEN;
                break;


            case 15:
                filterKind = FilterKind.BROWN;
                break;

            case 16:
                filterKind = FilterKind.BROWN;
                break;

            case 17:
                filterKind = FilterKind.BROWN;
                break;


            case 18:
                filterKind = FilterKind.COOL;
                break;

            case 19:
                filterKind = FilterKind.BLUE_DARK;
                break;

            case 20:
                filterKind = FilterKind.BLUE_DARK;
                break;

            // Indices 23 to 42 form one group with a single kind, matching the same range in
            // FilterType2Color.
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
                filterKind = FilterKind.BROWN_DARK;
                break;
            default:
                filterKind = FilterKind.NORMAL;
        }

        return filterKind;
    }

    /**
     * Returns an R.color id rather than a resolved color, so the caller must resolve it against
     * resources. The cases are not in numeric order but cover 1 to 20 and 23 to 42; 0, 21, 22 and
     * out-of-range indices get filter_color_grey_light. For example, index 19 gives
     * filter_color_blue_dark_dark, while getFilterKind gives BLUE_DARK for it, so kind names and
     * color names do not pair one-to-one.
     */
    public static int FilterType2Color(int filterType) {
        switch (filterType) {
            case 1:
                return 	R.color.filter_color_blue;
            case 2:
                return 	R.color.filter_color_brown_light;
            case 3:
                return 	R.color.filter_color_brown_light;
            case 4:
                return 	R.color.filter_color_brown_light;
            case 5:
                return 	R.color.filter_color_brown_light;
            case 11:
                return 	R.color.filter_color_pink;
            case 10:
                return 	R.color.filter_color_pink;
            case 6:
                return 	R.color.filter_color_red;
            case 7:
                return 	R.color.filter_color_red;
            case 8:
                return 	R.color.filter_color_red;
            case 13:
                return 	R.color.filter_color_green_dark;
            case 14:
                return 	R.color.filter_color_green_dark;
            case 17:
                return 	R.color.filter_color_brown;
            case 15:
                return 	R.color.filter_color_brown;
            case 16:
                return 	R.color.filter_color_brown;
            case 12:
                return 	R.color.filter_color_pink;
            case 9:
                return 	R.color.filter_color_red_dark;
            case 18:
                return 	R.color.filter_color_blue_dark;
            case 19:
                return 	R.color.filter_color_blue_dark_dark;
            case 20:
                return 	R.color.filter_color_blue_dark_dark;
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
                return R.color.filter_color_brown_dark;
            default:
                return R.color.filter_color_grey_light;
        }
    }


    public static String getFilterThumbAssetPath(String name) {
        return "file:///android_asset/filter/filter_thumb_" + name.toLowerCase(Locale.ENGLISH) + ".jpg";
    }

    /**
     * Every index from 0 to 42 has its own case here, including 21 and 22, and any other value
     * maps to filter_none just like 0. For example, 7 gives filter_skinwhiten, with kind RED and
     * color filter_color_red.
     */
    public static int FilterType2Name(int filterType) {
        switch (filterType) {
            case 0:
                return R.string.filter_none;
            case 1:
                return R.string.filter_fairytale;
            case 2:
                return R.string.filter_sunrise;
            case 3:
                return R.string.filter_sunset;
            case 4:
                return R.string.filter_whitecat;
            case 5:
                return R.string.filter_blackcat;
            case 6:
                return R.string.filter_beauty;
            case 7:
                return R.string.filter_skinwhiten;
            case 8:
                return R.string.filter_healthy;
            case 9:
                return R.string.filter_sweets;
            case 10:
                return R.string.filter_romance;
            case 11:
                return R.string.filter_sakura;
            case 12:
                return R.string.filter_warm;
            case 13:
                return R.string.filter_antique;
            case 14:
                return R.string.filter_nostalgia;
            case 15:
                return R.string.filter_calm;
            case 16:
                return R.string.filter_latte;
            case 17:
                return R.string.filter_tender;
            case 18:
                return R.string.filter_cool;
            case 19:
                return R.string.filter_emerald;
            case 20:
                return R.string.filter_evergreen;
            case 21:
                return R.string.filter_crayon;
            case 22:
                return R.string.filter_sketch;
            case 23:
                return R.string.filter_amaro;
            case 24:
                return R.string.filter_brannan;
            case 25:
                return R.string.filter_brooklyn;
            case 26:
                return R.string.filter_Earlybird;
            case 27:
                return R.string.filter_freud;
            case 28:
                return R.string.filter_hefe;
            case 29:
                return R.string.filter_hudson;
            case 30:
                return R.string.filter_inkwell;
            case 31:
                return R.string.filter_kevin;
            case 32:
                return R.string.filter_lomo;
            case 33:
                return R.string.filter_n1977;
            case 34:
                return R.string.filter_nashville;
            case 35:
                return R.string.filter_pixar;
            case 36:
                return R.string.filter_rise;
            case 37:
                return R.string.filter_sierra;
            case 38:
                return R.string.filter_sutro;
            case 39:
                return R.string.filter_toastero;
            case 40:
                return R.string.filter_valencia;
            case 41:
                return R.string.filter_walden;
            case 42:
                return R.string.filter_xproii;
            default:
                return R.string.filter_none;
        }
    }

    /**
     * Declaration order fixes the ordinal() and compareTo results, so reordering the constants
     * changes them.
     */
    public enum FilterKind {
        NORMAL, 
        BROWN_LIGHT,
        BROWN, 
        COOL, 
        BLUE_DARK, 
        BLUE, 
        PINK, 
        BROWN_DARK, 
        GREEEN, 
        RED, 
        RED_DARK
    }

}
