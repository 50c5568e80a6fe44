/*
 * Robolectric 4.18.1's wallpaper shadow names this class, which android-all 35 lacks; an empty one
 * lets WallpaperManager load in the tests.
 */
package android.app.wallpaper;

public class WallpaperDescription {
}
