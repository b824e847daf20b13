/*
 * Runs MainActivity.MusicDownloader against the server's /music paths and records every callback
 * in order: integer percents, a Boolean for success, and the URL when the track is missing. The
 * download runs on its own thread inside runBlocking, and the test idles the main looper so that
 * queued callbacks run before any assertion.
 */
package lorrinex.magiablanca.hechizosmagiablanca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;

public class MusicDownloaderTest extends AppTestBase {
  /**
   * Filled by the three callbacks in call order and read by the test afterwards; a list that is
   * safe across threads keeps appends and reads consistent.
   */
  private final List<Object> events = new CopyOnWriteArrayList<>();

  /** Runs download() with runBlocking on a worker thread; its callbacks come on the main looper, idled here. */
  private void download(String url, String name) {
    // The callbacks are progress, completion and a callback taking the URL, in that order. Each
    // returns Unit.INSTANCE because Kotlin function types expect a Unit result from Java lambdas.
    MainActivity.MusicDownloader downloader = new MainActivity.MusicDownloader(url, activity, name,
        p -> { events.add(p); return Unit.INSTANCE; },
        ok -> { events.add(ok); return Unit.INSTANCE; },
        u -> { events.add(u); return Unit.INSTANCE; });
    Thread worker = new Thread(() -> {
      try {
        // download is a suspending function, so the lambda hands it runBlocking's continuation.
        // runBlocking does not return until the download ends.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> downloader.download(continuation));
      } catch (InterruptedException e) {
        // runBlocking declares InterruptedException; an interruption fails the test.
        throw new AssertionError(e);
      }
    });
    worker.start();
    // idle() must come after the worker ends, because callbacks posted to the main looper only run
    // then. Before that, events may be incomplete.
    waitFor("the download", () -> !worker.isAlive());
    idle();
  }

  @Test
  public void storesTheTrackReportingWholePercentsThenSuccess() {
    launch();
    download(server.baseUrl() + "/music/lluvia.mp3", "lluvia.mp3");
    // The last entry must be the TRUE success, and everything before it must be progress values.
    assertEquals(Boolean.TRUE, events.get(events.size() - 1));
    List<Object> percents = events.subList(0, events.size() - 1);
    assertTrue(percents.size() > 1);
    int last = 0;
    for (Object p : percents) {
      // Percents must never decrease and must stay within 0..100; for example 40 after 55 fails
      // with "40 after 55".
      assertTrue(p + " after " + last, (Integer) p >= last && (Integer) p <= 100);
      last = (Integer) p;
    }
    assertEquals(100, last);
    // The saved track must have the server's full size of 123456 bytes under filesDir/musica.
    assertEquals(123456, new File(activity.getFilesDir(), "musica/lluvia.mp3").length());
  }

  @Test
  public void aMissingTrackReportsItsUrl() {
    launch();
    String url = server.baseUrl() + "/music/nada.mp3";
    download(url, "nada.mp3");
    // A missing track produces only its URL, with no progress and no success value.
    assertEquals(List.of(url), events);
  }
}
