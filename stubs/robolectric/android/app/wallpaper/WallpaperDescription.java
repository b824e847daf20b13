// A stand-in for the Android 16 framework class of this name, on the test classpath only: Robolectric 4.18.1's
// ShadowWallpaperManager names it in its method signatures, the SDK 35 android-all jar lacks it, and without it
// WallpaperManager cannot even load under Robolectric. Nothing uses its members.
package android.app.wallpaper;

public final class WallpaperDescription {}
