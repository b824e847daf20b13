/*
 * Tests the wallpapers screen end to end under Robolectric: the categories list, the filtered
 * grid, the carousel, the preview panel with its two frame toggles, applying through the shadow
 * WallpaperManager and saving through the shadow ContentResolver. The helpers reach RecyclerView
 * rows by scrolling to a position and waiting for its holder, then click views inside it. Unlocks
 * are read back as floats the activity stores under keys such as "wp2" or "logwallpaper1", where
 * -1 means nothing was stored. Most tests start with openWallpapers, which launches, fixes premium
 * and opens the menu panel in that order.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

public class WallpapersTest extends AppTestBase {

  private View item(int list, int pos) {
    RecyclerView rv = activity.findViewById(list);
    rv.scrollToPosition(pos);
    // A holder exists only after the list lays out the scrolled row, so the wait must come before
    // the lookup below, which would otherwise return null.
    waitFor("item " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
    return rv.findViewHolderForAdapterPosition(pos).itemView;
  }

  private boolean shown(int id) {
    View v = activity.findViewById(id);
    return v != null && v.getVisibility() == View.VISIBLE;
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Reads the carousel's action button label, which tells the locked state (banPremium) from the
   * unlocked one (banShare).
   */
  private String button() {
    return text(activity.getWindow().getDecorView(), R.id.wallpaperButtonText);
  }

  /**
   * Reads which bitmap the shadow WallpaperManager holds for FLAG_SYSTEM (home) or FLAG_LOCK; null
   * means nothing was applied to it.
   */
  private Bitmap wallpaper(int which) {
    return shadowOf(WallpaperManager.getInstance(activity)).getBitmap(which);
  }

  private static String message() {
    return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }

  private void back() {
    activity.onBackPressed();
    idle();
  }

  private void openWallpapers(boolean premium) {
    launch();
    MainActivity.setPremium(premium);
    click(activity.findViewById(R.id.menuWallpapersPanel));
  }

  /** The category at cat, then its wallpaper at pos: the carousel. */
  private void openCarousel(int cat, int pos) {
    click(item(R.id.categoriesRecyclerView, cat).findViewById(R.id.frame));
    click(item(R.id.wallpapersRecyclerView, pos).findViewById(R.id.frame));
  }

  private void select(int pos) {
    RecyclerView carousel = activity.findViewById(R.id.carouselRecyclerview);
    click(item(R.id.carouselRecyclerview, pos).findViewById(R.id.frame));
    // Clicking a carousel item scrolls it into place; the label is read only once the scroll
    // settles, so it belongs to the selected wallpaper.
    waitFor("carousel at " + pos, () -> carousel.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
  }

  private void openPreview() {
    click(activity.findViewById(R.id.wallpaperButton));
    waitFor("preview panel", () -> shown(R.id.wallpaperpan));
  }

  private String[] gridNames() {
    String[] names = new String[((RecyclerView) activity.findViewById(R.id.wallpapersRecyclerView)).getAdapter().getItemCount()];
    // Each row is scrolled to before it is read, so names beyond the visible rows are still
    // collected; the array follows adapter order.
    for (int i = 0; i < names.length; i++) names[i] = text(item(R.id.wallpapersRecyclerView, i), R.id.name);
    return names;
  }

  @Test
  public void menuOpensCategoriesGridCarouselUnlocksAndAppliesOnChosenFrames() {
    openWallpapers(false);
    View spells = item(R.id.categoriesRecyclerView, 1);
    assertEquals("Hechizos", text(spells, R.id.attacktxt));
    assertEquals("2 fondos", text(spells, R.id.spelltopic));
    waitFor("previews and blurred background", () -> ((ImageView) spells.findViewById(R.id.gradient)).getDrawable() != null
        && ((ImageView) spells.findViewById(R.id.gradient2)).getDrawable() != null
        && ((ImageView) activity.findViewById(R.id.backgroundImage)).getDrawable() != null);
    openCarousel(0, 2);
    assertEquals(activity.getString(R.string.banPremium), button());
    // Without premium the button shows a rewarded ad; the reward it grants stores 1 under "wp3"
    // and flips the label to banShare.
    click(activity.findViewById(R.id.wallpaperButton));
    waitFor("reward", () -> activity.getStoredFloat("wp3") == 1f);
    assertEquals(activity.getString(R.string.banShare), button());
    openPreview();
    // Both frames start on, so this click turns the bottom one off; applying then sets only the
    // home wallpaper and the lock screen stays null.
    click(activity.findViewById(R.id.bottomFrameButton));
    click(activity.findViewById(R.id.applyButton));
    waitFor("home wallpaper", () -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null);
    assertNull(wallpaper(WallpaperManager.FLAG_LOCK));
    assertEquals(activity.getString(R.string.wallpaper_applied), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void categoriesCountAndFilterByAllSabbatsOrTag() {
    openWallpapers(false);
    String[] titles = {"Todos", "Hechizos", "Luna", "Sabbats", "Naturaleza", "Yule", "Samhain", "Oto\u00f1o"};
    int[] counts = {12, 2, 3, 9, 3, 2, 2, 2};
    for (int i = 0; i < titles.length; i++) {
      View category = item(R.id.categoriesRecyclerView, i);
      assertEquals(titles[i], text(category, R.id.attacktxt));
      assertEquals(counts[i] + " fondos", text(category, R.id.spelltopic));
    }
    click(item(R.id.categoriesRecyclerView, 3).findViewById(R.id.frame));
    assertArrayEquals(new String[] {"4", "5", "6", "7", "8", "9", "10", "11", "12"}, gridNames());
    back();
    click(item(R.id.categoriesRecyclerView, 4).findViewById(R.id.frame));
    // Naturaleza lists names 2, 6 and 8 (three, as its count says).
    assertArrayEquals(new String[] {"2", "6", "8"}, gridNames());
  }

  @Test
  public void lockedUntilTheRewardOrPremiumAndTheCarouselSelectsTheCurrentOne() {
    openWallpapers(false);
    openCarousel(0, 0);
    select(1);
    assertEquals(activity.getString(R.string.banPremium), button());
    click(activity.findViewById(R.id.wallpaperButton));
    waitFor("reward", () -> activity.getStoredFloat("wp2") == 1f);
    // The reward unlocks only the selected wallpaper: "wp1" keeps the -1 of an unset key.
    assertEquals(-1f, activity.getStoredFloat("wp1"), 0f);
    select(0);
    assertEquals(activity.getString(R.string.banPremium), button());
    select(1);
    assertEquals(activity.getString(R.string.banShare), button());
    // Premium unlocks every wallpaper without a reward, so position 2 shows banShare and opening
    // its preview stores nothing under "wp3".
    MainActivity.setPremium(true);
    select(2);
    assertEquals(activity.getString(R.string.banShare), button());
    openPreview();
    assertEquals(-1f, activity.getStoredFloat("wp3"), 0f);
  }

  @Test
  public void framesAreBothOnAtEachOpenNoneShowsSelectedFrameAndTheOpenIsLoggedOnce() {
    openWallpapers(true);
    openCarousel(0, 0);
    openPreview();
    waitFor("log", () -> activity.getStoredFloat("logwallpaper1") == 1f);
    click(activity.findViewById(R.id.topFrameButton));
    click(activity.findViewById(R.id.bottomFrameButton));
    click(activity.findViewById(R.id.applyButton));
    // With both frames off, applying sets no wallpaper and only shows the selectedFrame dialog.
    assertEquals(activity.getString(R.string.selectedFrame), message());
    click(activity.findViewById(R.id.closeButton));
    // Reopening the preview turns both frames on again, so this apply sets home and lock; the open
    // is logged to the server once although the preview opened twice.
    openPreview();
    click(activity.findViewById(R.id.applyButton));
    waitFor("both wallpapers", () -> wallpaper(WallpaperManager.FLAG_SYSTEM) != null && wallpaper(WallpaperManager.FLAG_LOCK) != null);
    assertEquals(1, server.wallpaperLogs("1"));
  }

  @Test
  public void downloadSavesAJpegIntoPicturesOrShowsErrorSave() {
    openWallpapers(true);
    openCarousel(0, 0);
    openPreview();
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    // The first insert into MediaStore is expected at EXTERNAL_CONTENT_URI/1, so the saved bytes
    // land in this stream and can be checked.
    shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), jpeg);
    click(activity.findViewById(R.id.downloadButton));
    waitFor("saved", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals(activity.getString(R.string.savedImage), message());
    ContentValues values = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
    assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
    assertEquals("Pictures", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    // Joins the first two bytes into one number: 0xFF and 0xD8 give 0xFFD8, the start-of-image
    // marker every JPEG begins with.
    assertEquals(0xFFD8, (jpeg.toByteArray()[0] & 0xFF) << 8 | jpeg.toByteArray()[1] & 0xFF);
    // MediaStore gives no uri (no room): only errorSave.
    ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
      public boolean onCreate() { return true; }
      public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
      public String getType(Uri u) { return null; }
      public Uri insert(Uri u, ContentValues v) { return null; }
      public int delete(Uri u, String s, String[] a) { return 0; }
      public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    });
    // Kept so the wait below ends on a new dialog rather than on the earlier savedImage one.
    Object saved = ShadowAlertDialog.getLatestAlertDialog();
    click(activity.findViewById(R.id.downloadButton));
    waitFor("error", () -> ShadowAlertDialog.getLatestAlertDialog() != saved);
    assertEquals(activity.getString(R.string.errorSave), message());
  }

  @Test
  public void backStepsOutOfPreviewCarouselGridThenTheScreen() {
    openWallpapers(true);
    openCarousel(0, 0);
    assertEquals("Todos", activity.getSupportActionBar().getTitle());
    openPreview();
    back();
    assertEquals(View.GONE, activity.findViewById(R.id.wallpaperpan).getVisibility());
    assertEquals(true, shown(R.id.carouselLayout));
    back();
    assertEquals(View.GONE, activity.findViewById(R.id.carouselLayout).getVisibility());
    assertEquals(true, shown(R.id.wallpapersLayout));
    back();
    assertEquals(View.GONE, activity.findViewById(R.id.wallpapersLayout).getVisibility());
    assertEquals(activity.getString(R.string.text_wallpapers), activity.getSupportActionBar().getTitle());
    back();
    // After the last back the wallpapers screen is gone and the main menu panel shows again.
    assertNull(activity.findViewById(R.id.categoriesRecyclerView));
    assertNotNull(activity.findViewById(R.id.menuWallpapersPanel));
  }

  /** Binds the holder at pos to two entries not yet loaded, one right after the other. */
  private void rebindTwice(int list, int pos) throws Exception {
    RecyclerView rv = activity.findViewById(list);
    item(list, pos);
    RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
    // Binds two entries, 10 and 11, into the same holder one after the other, before either image
    // has loaded.
    rv.getAdapter().bindViewHolder(h, 10);
    rv.getAdapter().bindViewHolder(h, 11);
    ImageView poster = h.itemView.findViewById(R.id.gradient);
    // The request now held by the poster view is the one for entry 11; once it completes, its
    // spinner has no reason to run.
    waitFor("the last entry's image", () -> new DrawableImageViewTarget(poster).getRequest().isComplete());
    // Advances the clock 600 ms so a spinner start still queued for entry 10 would have run by
    // now.
    idleFor(600);
    // RotateLoading exposes no getter, so its private "started" flag is read by reflection; it
    // must be false.
    Field started = RotateLoading.class.getDeclaredField("started");
    started.setAccessible(true);
    assertFalse(started.getBoolean(h.itemView.findViewById(R.id.spin_kit)));
  }

  @Test
  public void aHolderReboundWithinTheSpinnerDelayStartsNoSpinnerForItsEarlierEntry() throws Exception {
    openWallpapers(true);
    click(item(R.id.categoriesRecyclerView, 0).findViewById(R.id.frame));
    rebindTwice(R.id.wallpapersRecyclerView, 0);
    click(item(R.id.wallpapersRecyclerView, 3).findViewById(R.id.frame));
    // The same check for the carousel, reached through grid position 3.
    rebindTwice(R.id.carouselRecyclerview, 3);
  }

  @Test
  public void backAfterTheScreenIsRecreatedLeavesTheWallpapers() {
    openWallpapers(true);
    click(item(R.id.categoriesRecyclerView, 0).findViewById(R.id.frame));
    controller.recreate();
    // recreate builds a new activity instance, so the field must point at it before back() or the
    // old, destroyed one would receive the press.
    activity = controller.get();
    back();
    assertNotNull(activity.findViewById(R.id.menuWallpapersPanel));
  }

  @Test
  public void aDownloadThatFailsHidesTheLoadingAndShowsErrorSave() {
    openWallpapers(true);
    // Points the first wallpaper's download at a path the test server does not serve, so the
    // download fails.
    MenuFragment.Companion.getWallpapers().get(0).setDownloadUrl(server.baseUrl() + "/none.jpg");
    openCarousel(0, 0);
    openPreview();
    click(activity.findViewById(R.id.downloadButton));
    waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals(activity.getString(R.string.errorSave), message());
    // The loading overlay shown for the download must be hidden again after the failure.
    assertEquals(View.GONE, activity.binding.overlayLayout.getVisibility());
  }

  @Test
  public void recreatingTheScreenDuringTheAdWaitEndsTheWait() {
    // While fill is false, every rewarded ad load fails, so the button leaves the screen waiting
    // for an ad that never comes.
    RewardedAd.fill = false;
    openWallpapers(false);
    openCarousel(0, 0);
    click(activity.findViewById(R.id.wallpaperButton));
    controller.recreate();
    // Advances 11 s of clock after the screen is recreated; no dialog may appear for the wait the
    // old screen started.
    idleFor(11_000);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void theOpenIsLoggedForItsWallpaperWhenAnotherIsChosenBeforeTheReply() {
    openWallpapers(true);
    openCarousel(0, 0);
    // performClick skips the idling the click helper does, so the log request for wallpaper 1 is
    // still unanswered when wallpaper 2 is chosen.
    activity.findViewById(R.id.wallpaperButton).performClick();
    wallpapers.Companion.getOnWallpaperSelected().invoke(MenuFragment.Companion.getWallpapers().get(1));
    waitFor("the log", () -> activity.getStoredFloat("logwallpaper1") == 1f);
    // The reply is stored under the wallpaper that was open when the request went out, never under
    // the one chosen later.
    assertEquals(-1f, activity.getStoredFloat("logwallpaper2"), 0f);
  }
}
