/*
 * Checks the consent question, the banner, rewarded and interstitial ads, and the remove-ads
 * purchase through MainActivity. Before a launch, the tests set static switches of the consent
 * classes (statusForNew, formFails). Afterwards they read what the app left in them
 * (lastTagForUnderAgeOfConsent), or drive BillingConnector.latest to report purchases and
 * restores. AppTestBase resets these statics for each test. Private fields of MainActivity are
 * read and shifted by reflection to follow the interstitial's timing.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import java.lang.reflect.Field;
import o2.BillingConnector;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConsentAdsPremiumTest extends AppTestBase {

  /** Starts the app with consent required and returns the age question it shows. */
  private AlertDialog ageQuestion() {
    // Set before the activity is built, so its consent check finds consent required.
    ConsentInformation.statusForNew = ConsentInformation.ConsentStatus.REQUIRED;
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    activity = controller.get();
    // One idle is enough for the question to show, and the spells must still be empty while it is
    // open.
    idle();
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertTrue(MainMenu.Companion.getSpells().isEmpty());
    return dialog;
  }

  private void waitForMenu() {
    waitFor("spells", () -> !MainMenu.Companion.getSpells().isEmpty());
  }

  @Test
  @Config(qualifiers = "es")
  public void ageQuestionInSpanishAndYesGoesOnToTheMenu() {
    AlertDialog dialog = ageQuestion();
    assertEquals("¿Tienes 16 años o más?", shadowOf(dialog).getTitle().toString());
    assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    assertEquals("Sí", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    waitForMenu();
    assertFalse(dialog.isShowing());
    // Answering yes stores -1 under underage; answering no stores 1.
    assertEquals(-1f, activity.getStoredFloat("underage"), 0f);
    assertEquals(View.VISIBLE, activity.binding.bannerLayout.getVisibility());
  }

  @Test
  public void aFormThatFailsToLoadGoesOnWithoutTheQuestion() {
    ConsentInformation.statusForNew = ConsentInformation.ConsentStatus.REQUIRED;
    UserMessagingPlatform.formFails = true;
    launch();
    // No question is shown, and the app still reaches the menu with its banner.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(View.VISIBLE, activity.binding.bannerLayout.getVisibility());
  }

  @Test
  @Config(qualifiers = "de")
  public void noStoresUnderageAndAsksAgainTaggedUnderAge() {
    AlertDialog dialog = ageQuestion();
    assertEquals("Bist du 16 Jahre alt oder älter?", shadowOf(dialog).getTitle().toString());
    // Before the answer, the consent request is tagged as not under age.
    assertEquals(Boolean.FALSE, ConsentInformation.lastTagForUnderAgeOfConsent);
    click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    waitForMenu();
    assertEquals(1f, activity.getStoredFloat("underage"), 0f);
    assertEquals(Boolean.TRUE, ConsentInformation.lastTagForUnderAgeOfConsent);
    assertSame("asked only once", dialog, ShadowAlertDialog.getLatestAlertDialog());
    restart();
    // Cleared, so the relaunch must set the tag again from the stored answer without asking.
    ConsentInformation.lastTagForUnderAgeOfConsent = null;
    launch();
    assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(Boolean.TRUE, ConsentInformation.lastTagForUnderAgeOfConsent);
  }

  /** Each rewarded ad grants its reward once: a second unlock loads and shows a new one. */
  @Test
  public void eachRewardedAdUnlocksOneWallpaper() {
    launch();
    click(activity.findViewById(R.id.menuWallpapersPanel));
    RecyclerView categories = activity.findViewById(R.id.categoriesRecyclerView);
    waitFor("categories", () -> categories.getChildCount() > 0);
    click(categories.getChildAt(0).findViewById(R.id.frame));
    RecyclerView grid = activity.findViewById(R.id.wallpapersRecyclerView);
    TextView label = activity.findViewById(R.id.wallpaperButtonText);
    // Two wallpapers in turn, each needing its own reward.
    for (int i = 0; i < 2; i++) {
      waitFor("wallpapers", () -> grid.isShown() && grid.getChildCount() > 1);
      String name = ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText().toString();
      click(grid.getChildAt(i).findViewById(R.id.frame));
      assertEquals(activity.getString(R.string.banPremium), label.getText().toString());
      // The first ad is already loaded; after it is used, the second tap finds none loaded.
      assertEquals(i == 0, activity.isAdLoaded());
      click(activity.findViewById(R.id.wallpaperButton));
      // The label switches to share once the reward is granted, and "wp" plus the name is stored
      // as 1.
      waitFor("the reward", () -> activity.getString(R.string.banShare).equals(label.getText().toString()));
      assertEquals(1f, activity.getStoredFloat("wp" + name), 0f);
      activity.onBackPressed();
      // Back to the grid for the next wallpaper.
      idle();
    }
  }

  private Object interstitial() throws Exception {
    // interstitialAd is private; reading it shows whether a new ad replaced the shown one.
    Field f = MainActivity.class.getDeclaredField("interstitialAd");
    f.setAccessible(true);
    return f.get(activity);
  }

  /** Taps the first spell of the open list, waits for it to open, and goes back to the list. */
  private void openSpell() {
    // attackback is looked up in the whole activity, so it finds the first spell row of the open
    // list.
    click(activity.findViewById(R.id.attackback));
    NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    waitFor("the spell", () -> host.getNavController().getCurrentDestination().getId() == R.id.Result);
    // The banner dims to 0.3 on the spell screen and returns to full once back.
    assertEquals(0.3f, activity.binding.bannerLayout.getAlpha(), 0f);
    activity.onBackPressed();
    idle();
    assertEquals(1f, activity.binding.bannerLayout.getAlpha(), 0f);
  }

  @Test
  public void interstitialShowsAfterTheClickCountThenWaitsTheInterval() throws Exception {
    launch();
    RecyclerView categories = activity.findViewById(R.id.recyclerView);
    click(categories.findContainingItemView(texts(categories, "Todos").get(0)));
    // The interstitial is loaded by the time the list opens.
    Object first = interstitial();
    assertNotNull(first);
    openSpell();
    openSpell();
    assertSame(first, interstitial());
    // The third spell reaches the server's click count, so the ad is shown and another loaded.
    openSpell();
    Object second = interstitial();
    assertNotNull("reloaded after being shown", second);
    assertNotSame("shown at the server's third click", first, second);
    // Three more clicks reach the count again, but they fall within the interval.
    for (int i = 0; i < 3; i++) openSpell();
    assertSame("not again within maxmin", second, interstitial());
    Field last = MainActivity.class.getDeclaredField("lastInterstitial");
    last.setAccessible(true);
    last.set(activity, (Long) last.get(activity) - 61_000); // maxmin (60 s) has passed
    openSpell();
    // With the interval passed, the ad is shown and replaced again.
    assertNotSame(second, interstitial());
  }

  @Test
  public void innerScreensDimTheBannerUntilLeft() {
    launch();
    assertEquals(1f, activity.binding.bannerLayout.getAlpha(), 0f);
    click(activity.findViewById(R.id.menuJarPanel));
    assertEquals(0.3f, activity.binding.bannerLayout.getAlpha(), 0f);
    activity.onBackPressed();
    idle();
    assertEquals(1f, activity.binding.bannerLayout.getAlpha(), 0f);
    assertEquals(View.VISIBLE, activity.binding.bannerLayout.getVisibility());
  }

  @Test
  public void purchaseReportedThroughBillingMakesTheUserPremium() {
    launch();
    // The first element of the cached removeads entry is its price text.
    assertEquals("1,99 €", activity.getCache().get("removeads").getFirst());
    assertFalse(MainActivity.isAdsRemoved());
    assertEquals(View.VISIBLE, activity.binding.bannerLayout.getVisibility());
    BillingConnector.latest.reportPurchase("removeads");
    // Runs any main-thread work the report led to before the checks.
    idle();
    assertTrue(MainActivity.isAdsRemoved());
    assertEquals(1f, activity.getStoredFloat("isPremium"), 0f);
    assertEquals(View.GONE, activity.binding.bannerLayout.getVisibility());
    // Both ad areas are hidden once premium.
    assertEquals(View.GONE, activity.binding.adLayout.getVisibility());
  }

  @Test
  public void onlyTheListedProductIsRestoredAsPremium() {
    launch();
    // A purchase or restore of any other product leaves ads on.
    BillingConnector.latest.reportPurchase("other");
    BillingConnector.latest.reportRestore("other");
    idle();
    assertFalse(MainActivity.isAdsRemoved());
    // Restoring removeads alone is enough to become premium and store isPremium as 1.
    BillingConnector.latest.reportRestore("removeads");
    idle();
    assertTrue(MainActivity.isAdsRemoved());
    assertEquals(1f, activity.getStoredFloat("isPremium"), 0f);
    assertEquals(View.GONE, activity.binding.bannerLayout.getVisibility());
  }
}
