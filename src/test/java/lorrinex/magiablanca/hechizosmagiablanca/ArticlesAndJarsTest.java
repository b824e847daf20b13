/*
 * Checks the articles screen, the jars grid, and a jar's page with its rating, all through
 * MainActivity and the local server. Tests reach screens from the main menu's panels and find rows
 * in RecyclerViews by scrolling and matching text. They then compare texts, visibilities, started
 * intents and stored values. view and text look ids up only inside the current navigation
 * fragment's view, so they read the screen on top.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

public class ArticlesAndJarsTest extends AppTestBase {

  private Fragment current() {
    // The primary fragment of the navigation host's child manager is the screen on top.
    return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
        .getChildFragmentManager().getPrimaryNavigationFragment();
  }

  private <T extends View> T view(int id) {
    return current().requireView().findViewById(id);
  }

  private String text(int id) {
    return ((TextView) view(id)).getText().toString();
  }

  /** Scrolls the list to the row with this title and taps it. */
  private void tapRow(RecyclerView list, String title) {
    for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
      // Scrolling binds the row at p; the layout runs on the looper, so waitFor polls for its
      // holder.
      list.scrollToPosition(p);
      // A copy of p, since the lambda needs an effectively final value.
      int at = p;
      waitFor("row " + p, () -> list.findViewHolderForAdapterPosition(at) != null);
      View row = list.findViewHolderForAdapterPosition(p).itemView;
      if (!texts(row, title).isEmpty()) {
        click(row);
        return;
      }
    }
    throw new AssertionError("no row " + title);
  }

  private void openJar(String title) {
    launch();
    click(MainMenu.Companion.bindingOf((MainMenu) current()).jarPanel);
    assertTrue(current() instanceof jars);
    tapRow(view(R.id.recyclerItems), title);
    assertTrue(current() instanceof JarExplained);
  }

  @Test
  public void articlesPanelListsTheServersArticlesAndOpensOneWithItsContent() {
    launch();
    click(MainMenu.Companion.bindingOf((MainMenu) current()).articlesPanel);
    assertTrue(current() instanceof articles);
    assertEquals(activity.getString(R.string.txt0), activity.getSupportActionBar().getTitle());
    RecyclerView list = view(R.id.recyclerList);
    // The local server lists four articles.
    assertEquals(4, list.getAdapter().getItemCount());
    ImageView header = view(R.id.headerImage);
    // The header drawable becomes a BitmapDrawable only once its image is ready, so the test polls
    // for it.
    waitFor("blurred header", () -> header.getDrawable() instanceof BitmapDrawable);

    tapRow(list, "Las fases de la luna");
    // An article opens as a dialog, not as a new fragment.
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    ImageView image = dialog.findViewById(R.id.imageIcon);
    waitFor("article image", () -> image.getDrawable() != null);
    View screen = dialog.findViewById(R.id.textTitle).getRootView();
    // The title appears exactly once in the whole dialog tree.
    assertEquals(1, texts(screen, "Las fases de la luna").size());
    String content = ((TextView) dialog.findViewById(R.id.textOne)).getText().toString();
    assertTrue(content, content.contains("La luna creciente atrae, la luna menguante aleja."));
    // The content is shown as text, without raw paragraph tags.
    assertFalse(content.contains("<p>"));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images for real, as a device does
  public void jarImageOpensTheGridWithThePreviewAndAJarWithItsPage() {
    launch();
    ImageView jarImage = MainMenu.Companion.bindingOf((MainMenu) current()).jarImage;
    waitFor("a jar in the jar panel", () -> jarImage.getDrawable() instanceof BitmapDrawable);
    click(MainMenu.Companion.bindingOf((MainMenu) current()).jarPanel);
    assertTrue(current() instanceof jars);
    assertEquals(activity.getString(R.string.jars_title), activity.getSupportActionBar().getTitle());
    assertEquals(7, ((RecyclerView) view(R.id.recyclerItems)).getAdapter().getItemCount());
    String full = activity.getString(R.string.txt2);
    // Collapsed, the text shows its first 150 characters and "...". Each tap on textListOne
    // toggles it, giving the full text with txt3 as the link, then the short form with txt4.
    assertEquals(full.substring(0, 150) + "...", text(R.id.textListTitle));
    click(view(R.id.textListOne));
    assertEquals(full, text(R.id.textListTitle));
    assertEquals(activity.getString(R.string.txt3), text(R.id.textListOne));
    click(view(R.id.textListOne));
    assertEquals(full.substring(0, 150) + "...", text(R.id.textListTitle));
    assertEquals(activity.getString(R.string.txt4), text(R.id.textListOne));

    tapRow(view(R.id.recyclerItems), "Tarro de miel");
    assertTrue(current() instanceof JarExplained);
    assertEquals("Tarro de miel", text(R.id.textStatus));
    assertEquals(activity.getString(R.string.mieldesc), text(R.id.textSummary));
    assertEquals("• Un frasco de cristal\n• Tres cucharadas de miel\n• Una rama de canela\n• Un papel con tu deseo\n",
        text(R.id.textDetail));
    RecyclerView others = view(R.id.recyclerList);
    // The other jars: seven in all minus the one open.
    assertEquals(6, others.getAdapter().getItemCount());
    waitFor("others", () -> others.getChildCount() == 6);
    Set<String> names = new HashSet<>();
    for (int i = 0; i < 6; i++) names.add(((TextView) others.getChildAt(i).findViewById(R.id.jarTitle)).getText().toString());
    // Six distinct titles, none of them the open jar.
    assertEquals(6, names.size());
    assertFalse(names.contains("Tarro de miel"));

    // HashSet order is arbitrary, so any other jar will do.
    String next = names.iterator().next();
    tapRow(others, next);
    assertEquals(next, text(R.id.textStatus));
  }

  @Test
  public void aJarWithoutIngredientsShowsThePlainLayout() {
    openJar("Tarro de laurel");
    assertEquals(View.GONE, view(R.id.textDetail).getVisibility());
    assertEquals(View.GONE, view(R.id.textLabel).getVisibility());
    // Masked with START, since the gravity also holds vertical bits.
    assertEquals(Gravity.START, ((TextView) view(R.id.textSummary)).getGravity() & Gravity.START);
  }

  @Test
  public void ratingFourOpensTheStoreListing() {
    openJar("Tarro de sal");
    assertEquals(View.VISIBLE, view(R.id.linearTop).getVisibility());
    // Four stars, then the submit button.
    click(view(R.id.buttonFourth));
    click(view(R.id.button));
    Intent store = shadowOf(activity).getNextStartedActivity();
    // The store is opened at this app's own listing.
    assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    assertEquals(activity.getString(R.string.thanks), text(R.id.textTitle));
    // Stored as 5 although four stars were chosen.
    assertEquals(5f, activity.getStoredFloat("mrated"), 0f);
  }

  @Test
  public void withNoStoreAppRatingFiveStillThanksAndIsSaved() {
    openJar("Tarro de sal");
    // With checkActivities on, starting an intent that no activity resolves throws, as on a device
    // without a store app.
    shadowOf(activity.getApplication()).checkActivities(true);
    click(view(R.id.buttonFifth));
    click(view(R.id.button));
    // The failed start still leads to the thanks and the stored 5.
    assertEquals(activity.getString(R.string.thanks), text(R.id.textTitle));
    assertEquals(5f, activity.getStoredFloat("mrated"), 0f);
  }

  @Test
  public void ratingBelowFourThanksWithoutTheStoreAndHidesTheStarsAfter() {
    openJar("Tarro de sal");
    click(view(R.id.buttonThird));
    click(view(R.id.button));
    // Three stars start nothing.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.thanks), text(R.id.textTitle));
    // The stars are hidden once the jar is rated.
    assertEquals(View.GONE, view(R.id.linearLeft).getVisibility());
    RecyclerView others = view(R.id.recyclerList);
    waitFor("others", () -> others.getChildCount() > 0);
    // Opening another jar from the list no longer offers the rating row.
    click(others.getChildAt(0));
    assertEquals(View.GONE, view(R.id.linearTop).getVisibility());
  }
}
