/*
 * Covers the spell screen (Result) opened from a category list. It checks the spell's content, the
 * list of other spells, text to speech, like and dislike voting, and rating. It also checks that a
 * spell read once can be read again offline. The helpers look up views in whichever child fragment
 * is on screen, so the same id resolves on the list or on the spell screen depending on where
 * navigation stands.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.SpellAdapter;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Reading a spell (Result) from the spells list. */
public class ReadSpellTest extends AppTestBase {

  private View find(int id) {
    // The lookup goes through the fragment currently shown, so after navigating it finds the new
    // screen's views.
    return SpellsTest.shown(activity).requireView().findViewById(id);
  }

  private String text(int id) {
    return ((TextView) find(id)).getText().toString();
  }

  /** Taps the row's card in the shown list and waits for the spell's screen. */
  private void read(int row) {
    tap(row);
    waitFor("the spell", () -> SpellsTest.shown(activity) instanceof Result);
  }

  private void tap(int row) {
    RecyclerView list = (RecyclerView) find(R.id.recyclerView);
    // The row's attackback view opens the spell, while R.id.card toggles the favourite in
    // SpellsTest.
    click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.attackback));
  }

  @Test
  public void aTappedSpellOpensWithItsContentAndCanBeHeardVotedAndRated() {
    launch();
    SpellsTest.open(activity, "Fertilidad");
    read(0);
    // The first "Fertilidad" row is spell 15, which later identifies its like count and its
    // "vote15" key.
    assertEquals(15, SpellAdapter.pendingSpell.getId());
    assertEquals("Ritual del huevo para la fertilidad", text(R.id.spellTitle));
    assertEquals("Ritual del huevo para la fertilidad", activity.getSupportActionBar().getTitle().toString());
    assertTrue(text(R.id.spellContent).startsWith("En luna llena, sostén un huevo"));
    assertEquals(View.VISIBLE, find(R.id.warningPanel).getVisibility());
    // The spell screen's own list holds 10 other spells and never the open one.
    List<String> others = SpellsTest.rows((RecyclerView) find(R.id.recyclerView));
    assertEquals(10, others.size());
    assertFalse(others.contains("Ritual del huevo para la fertilidad"));
    waitFor("the spell's image", () -> ((ImageView) find(R.id.spellImage)).getDrawable() != null);

    click(find(R.id.listenButton));
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Speech only starts once the init listener reports SUCCESS, so the test calls it directly.
    tts.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the speech engine is ready
    // The spoken text is the title, ". " and then the content.
    assertTrue(tts.getLastSpokenText().startsWith("Ritual del huevo para la fertilidad. En luna llena, sostén un huevo"));
    // A second tap on the same button stops the speech.
    click(find(R.id.listenButton));
    assertTrue(tts.isStopped());

    click(find(R.id.likeButton));
    // Once the like reaches the server, dislike is disabled and the vote is stored locally as 1.
    waitFor("the like on the server", () -> server.likes(15) == 7);
    assertFalse(find(R.id.dislikeButton).isEnabled());
    assertEquals(1f, activity.getStoredFloat("vote15"), 0f);

    click(find(R.id.rateStar5));
    click(find(R.id.rateSend));
    // Five stars send the user to the store page for this package and store 5 under "mrated".
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals("market://details?id=lorrinex.magiablanca.hechizosmagiablanca", store.getDataString());
    assertEquals(5f, activity.getStoredFloat("mrated"), 0f);
  }

  @Test
  public void storedContentOpensWithoutTheServerAndNoContentShowsTheError() {
    launch();
    SpellsTest.open(activity, "Fertilidad");
    read(0);
    SpellsTest.back(activity);
    // Spell 15 was read once with the server up, so its stored content opens without it. Row 1 was
    // never opened, so it shows errormessage and stays on the list.
    server.stop();
    read(0);
    assertTrue(text(R.id.spellContent).startsWith("En luna llena"));
    SpellsTest.back(activity);
    tap(1);
    waitFor("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals(activity.getString(R.string.errormessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertTrue(SpellsTest.shown(activity) instanceof MenuFragment);
  }

  @Test
  public void aSpellTakesOneVoteAndDislikesCountApart() {
    launch();
    SpellsTest.open(activity, "Fertilidad");
    read(0);
    click(find(R.id.likeButton));
    waitFor("the like on the server", () -> server.likes(15) == 7);
    SpellsTest.back(activity);
    // After the vote the Fertilidad list still holds four rows.
    assertEquals(4, SpellsTest.rows((RecyclerView) find(R.id.recyclerView)).size());
    read(1);
    // Spell 16 has not been voted on, so its vote panel is shown.
    assertEquals(View.VISIBLE, find(R.id.votePanel).getVisibility());
    click(find(R.id.dislikeButton));
    waitFor("the dislike on the server", () -> server.dislikes(16) == 1);
    SpellsTest.back(activity);
    read(0);
    // A spell already voted on hides its vote panel. Spell 15 keeps 7 likes and 0 dislikes, so the
    // dislike on 16 is counted apart.
    assertEquals(View.GONE, find(R.id.votePanel).getVisibility());
    assertEquals(7, server.likes(15));
    assertEquals(0, server.dislikes(15));
  }

  @Test
  public void lowRatingsThankWithoutTheStoreAndRatingHidesThePanelAfter() {
    launch();
    SpellsTest.open(activity, "Fertilidad");
    read(1);
    assertEquals(View.GONE, find(R.id.warningPanel).getVisibility());
    click(find(R.id.rateStar5));
    // The last star tapped wins: 5 then 2 gives a rating of 2.
    click(find(R.id.rateStar2));
    click(find(R.id.rateSend));
    // A low rating opens no store activity and only shows the ttx_1 thanks, hiding the stars.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals(activity.getString(R.string.ttx_1), text(R.id.rateTitle));
    assertEquals(View.GONE, find(R.id.rateStars).getVisibility());
    SpellsTest.back(activity);
    read(0);
    // After one rating, the rate panel is gone on other spells too.
    assertEquals(View.GONE, find(R.id.ratePanel).getVisibility());
  }

  @Test
  public void withNoStoreAppAHighRatingStillThanksAndIsSaved() {
    launch();
    // With no activity able to open the store link, a rating of 5 still shows the thanks and
    // stores 5.
    shadowOf(activity.getApplication()).checkActivities(true);
    SpellsTest.open(activity, "Fertilidad");
    read(1);
    click(find(R.id.rateStar5));
    click(find(R.id.rateSend));
    assertEquals(activity.getString(R.string.ttx_1), text(R.id.rateTitle));
    assertEquals(5f, activity.getStoredFloat("mrated"), 0f);
  }
}
