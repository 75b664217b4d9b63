/*
 * Robolectric tests of FilterTypeHelper, which maps a filter index to a kind, a colour resource
 * and a name resource, and a filter name to a thumbnail asset path. The color and name helpers
 * resolve the returned resource ids through a real activity, so the checks compare final colours
 * and strings rather than ids.
 */
package com.ixmebex.selfiesweetcamera.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixmebex.selfiesweetcamera.utils.FilterTypeHelper.FilterKind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FilterTypeHelperTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void indicesMapToTheirKind() {
        assertEquals(FilterKind.BLUE_DARK, FilterTypeHelper.getFilterKind(1));
        assertEquals(FilterKind.PINK, FilterTypeHelper.getFilterKind(12));
        assertEquals(FilterKind.COOL, FilterTypeHelper.getFilterKind(18));
        assertEquals(FilterKind.BROWN_DARK, FilterTypeHelper.getFilterKind(42));
        // Index 0, indices 21 and 22, and index 43 past the end all fall back to NORMAL.
        assertEquals(FilterKind.NORMAL, FilterTypeHelper.getFilterKind(0));
        assertEquals(FilterKind.NORMAL, FilterTypeHelper.getFilterKind(21));
        assertEquals(FilterKind.NORMAL, FilterTypeHelper.getFilterKind(22));
        assertEquals(FilterKind.NORMAL, FilterTypeHelper.getFilterKind(43));
    }

    @Test
    public void indicesResolveToTheirColour() {
        assertEquals(0xFF2196F3, color(1));
        assertEquals(0xFF1565C0, color(18));
        assertEquals(0xFF0D47A1, color(20));
        assertEquals(0xFF2E7D32, color(13));
        assertEquals(0xFF4E342E, color(23));
        // Unmapped indices, including negative ones and ones past the end, all get the same grey
        // colour.
        for (int greyLight : new int[]{0, 21, 22, -1, 43}) {
            assertEquals(0xFFE0E0E0, color(greyLight));
        }
    }

    @Test
    public void indicesResolveToTheirName() {
        assertEquals("None", name(0));
        assertEquals("White Cat", name(4));
        assertEquals("Crayon", name(21));
        assertEquals("Sketch", name(22));
        assertEquals("Earlybird", name(26));
        assertEquals("1977", name(33));
        assertEquals("X-Pro II", name(42));
        // Index 43 is past the last name and gives "None", the same as index 0.
        assertEquals("None", name(43));
    }

    @Test
    public void thumbnailPathLowerCasesTheName() {
        // The name is lower-cased and placed between filter_thumb_ and .jpg under the asset folder
        // URL.
        assertEquals("file:///android_asset/filter/filter_thumb_earlybird.jpg",
                FilterTypeHelper.getFilterThumbAssetPath("Earlybird"));
    }

    private int color(int index) {
        return activity.getColor(FilterTypeHelper.FilterType2Color(index));
    }

    private String name(int index) {
        return activity.getString(FilterTypeHelper.FilterType2Name(index));
    }
}
