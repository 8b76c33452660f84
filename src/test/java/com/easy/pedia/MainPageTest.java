/*
 * Robolectric tests drive the main screen against records seeded through the AppTest helpers, then
 * check what it shows, which screen it opens next and what it writes back. Each test seeds the
 * user's profile under quizusers keyed by uid() before starting the screen, since start-up reads
 * it to fill the drawer and to decide whether to prompt. Start-up prompts (profile, update,
 * broadcast and personal notices, daily quiz) are counted through ShadowDialog. A count read after
 * a second mainPage() call therefore shows whether a prompt was held back. next(activity) gives
 * the intent the screen launched, and follow-on screens are started from that intent.
 */
package com.easy.pedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashMap;

public class MainPageTest extends AppTest {

	/**
	 * Starts the main screen with an empty Intent; each call gives a fresh instance, so calling it
	 * again replays the start-up checks against whatever records are stored by then.
	 */
	static MainPageActivity mainPage() {
		return start(MainPageActivity.class, new Intent());
	}

	/**
	 * Root view of the most recently shown dialog, used to find and click its buttons; when
	 * several prompts open, this reaches only the last one.
	 */
	static View dialog() {
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/**
	 * Seeds a complete profile with name, img, level and residency, so that no incomplete-profile
	 * prompt appears and only the residency varies between tests.
	 */
	static void profile(String residency) {
		put("quizusers/" + uid(), "name", "Sara", "img", "pic", "level", "R2", "residency", residency);
	}

	/**
	 * The SMSB card depends on an exact, case-sensitive residency match: "Sudan" shows it and
	 * "SUDAN" hides it. A complete profile with no other records opens no dialog, and the drawer
	 * reads version 1.6, the value the update tests compare against.
	 */
	@Test
	public void drawerHeaderShowsNameAndSudanShowsSmsb() {
		profile("Sudan");
		MainPageActivity activity = mainPage();
		View drawer = activity.findViewById(R.id._nav_view);
		assertEquals("Sara", text(drawer, R.id.name));
		assertEquals("1.6", text(drawer, R.id.version));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.smsb).getVisibility());
		assertEquals(0, ShadowDialog.getShownDialogs().size());

		profile("SUDAN");
		activity = mainPage();
		assertEquals(View.GONE, activity.findViewById(R.id.smsb).getVisibility());
	}

	/**
	 * The profile lacks img and level, so start-up shows a prompt whose install button leads to
	 * SetprofileimageActivity. Saving with only level filled is refused with a toast and the
	 * screen stays open; once img is filled too, it saves and finishes. The stored level becomes
	 * R1 while residency stays Egypt.
	 */
	@Test
	public void incompleteProfilePromptsAndProfileScreenSaves() {
		put("quizusers/" + uid(), "name", "Sara", "residency", "Egypt");
		MainPageActivity activity = mainPage();
		click(dialog(), R.id.install);
		Intent setProfile = next(activity);
		assertEquals(SetprofileimageActivity.class.getName(), setProfile.getComponent().getClassName());

		SetprofileimageActivity screen = start(SetprofileimageActivity.class, setProfile);
		assertEquals("Sara", text(screen, R.id.name));
		((EditText) screen.findViewById(R.id.level)).setText("R1");
		click(screen, R.id.save);
		assertEquals("please fill all the fields", toast());
		assertFalse(screen.isFinishing());
		((EditText) screen.findViewById(R.id.img)).setText("https://img.example/sara.png");
		click(screen, R.id.save);
		assertTrue(screen.isFinishing());
		HashMap<String, Object> user = read("quizusers", uid());
		assertEquals("R1", user.get("level"));
		assertEquals("Egypt", user.get("residency"));

		// Dialogs from the first start stay in the shown list, so the count is taken before the
		// fresh start and must not grow once the profile is complete.
		int shown = ShadowDialog.getShownDialogs().size();
		mainPage();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * The three cards map in order to the sources nelson, smsb and arab, and each opens the quiz
	 * list in play mode with that source; residency Sudan keeps the smsb card visible so it can be
	 * clicked.
	 */
	@Test
	public void quizCardsOpenTheirSource() {
		profile("Sudan");
		MainPageActivity activity = mainPage();
		String[] sources = {"nelson", "smsb", "arab"};
		int[] cards = {R.id.linear12, R.id.smsb, R.id.linear23};
		for (int n = 0; n < 3; n++) {
			click(activity, cards[n]);
			Intent list = next(activity);
			assertEquals(McqsMainActivity.class.getName(), list.getComponent().getClassName());
			assertEquals(sources[n], list.getStringExtra("source"));
			assertEquals("play", list.getStringExtra("mode"));
		}
	}

	/**
	 * The bell lists the shared notification record plus personal records whose key ends in this
	 * user's uid. The entry for "other" is left out, which gives 2 rows, each written as title,
	 * newline, message, with the shared one first.
	 */
	@Test
	public void bellOpensNotificationsOfAllAndOfThisUser() {
		profile("Egypt");
		put("notification/notification", "key", "n1", "read", "0", "click", "0", "title", "News", "message", "New quiz");
		put("personal_notification/notification+" + uid(), "key", "p1", "read", "0", "click", "0", "title", "For you", "message", "Hello");
		put("personal_notification/notification+other", "key", "p2", "read", "0", "click", "0", "title", "Not you", "message", "Hi");
		MainPageActivity activity = mainPage();
		click(activity, R.id.imageview15);
		Intent intent = next(activity);
		assertEquals(NotificationsActivity.class.getName(), intent.getComponent().getClassName());
		ListView list = start(NotificationsActivity.class, intent).findViewById(R.id.listview1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("News\nNew quiz", list.getAdapter().getItem(0));
		assertEquals("For you\nHello", list.getAdapter().getItem(1));
	}

	/**
	 * The drawer's profile and performance rows open screens that show the stored fields; over_all
	 * gains a " %" suffix, so 75 reads "75 %".
	 */
	@Test
	public void drawerProfileAndPerformance() {
		put("quizusers/" + uid(), "name", "Sara", "img", "pic", "level", "R2", "residency", "Egypt", "total_play", "12", "total_correct", "9", "over_all", "75");
		MainPageActivity activity = mainPage();
		View drawer = activity.findViewById(R.id._nav_view);
		click(drawer, R.id.linear_profile);
		ProfileActivity profile = start(ProfileActivity.class, next(activity));
		assertEquals("Sara", text(profile, R.id.name));
		assertEquals(EMAIL, text(profile, R.id.email));
		assertEquals("Egypt", text(profile, R.id.residency));
		assertEquals("R2", text(profile, R.id.level));
		click(drawer, R.id.linear_performance);
		OverAllPerformanceActivity performance = start(OverAllPerformanceActivity.class, next(activity));
		assertEquals("12", text(performance, R.id.total_play));
		assertEquals("9", text(performance, R.id.total_correct));
		assertEquals("75 %", text(performance, R.id.over_all));
	}

	/**
	 * Sharing wraps an ACTION_SEND in a chooser; the attached APK is a content URI under the
	 * com.easy.pedia.provider authority, and the read-permission flag lets the receiving app open
	 * it.
	 */
	@Test
	public void shareOffersTheApk() {
		profile("Egypt");
		MainPageActivity activity = mainPage();
		click(activity.findViewById(R.id._nav_view), R.id.linear_share);
		Intent chooser = next(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri apk = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", apk.getScheme());
		assertEquals("com.easy.pedia.provider", apk.getAuthority());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
	}

	/**
	 * The wa.me and t.me links are reached through the floating button's dialog and the email link
	 * through the drawer's contact row; each tap dismisses the dialog and fires an ACTION_VIEW
	 * whose data starts with the matching prefix.
	 */
	@Test
	public void contactLinksFromFabAndDrawer() {
		profile("Egypt");
		MainPageActivity activity = mainPage();
		int[] links = {R.id.what, R.id.tele, R.id.email};
		String[] starts = {"https://wa.me/", "https://t.me/", "mailto:"};
		for (int n = 0; n < 3; n++) {
			if (n < 2) {
				click(activity, R.id._fab);
			} else {
				click(activity.findViewById(R.id._nav_view), R.id.linear_contact);
			}
			Dialog contact = ShadowDialog.getLatestDialog();
			click(contact.getWindow().getDecorView(), links[n]);
			assertFalse(contact.isShowing());
			Intent view = next(activity);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(view.getDataString().startsWith(starts[n]));
		}
	}

	/**
	 * No closes the prompt, leaves the user signed in and launches nothing; Yes signs out, opens
	 * MainActivity and finishes the main screen.
	 */
	@Test
	public void signOutAsksYesOrNo() {
		profile("Egypt");
		MainPageActivity activity = mainPage();
		// Each of these screens is built with no extras, brought up and destroyed; the test fails
		// if any of them throws when started without an Intent payload.
		for (Class<? extends Activity> screen : Arrays.asList(ProfileActivity.class, OverAllPerformanceActivity.class, SetprofileimageActivity.class, NotificationsActivity.class)) {
			Robolectric.buildActivity(screen).setup().destroy();
		}
		View drawer = activity.findViewById(R.id._nav_view);
		click(drawer, R.id.materialbutton1);
		click(dialog(), R.id.no);
		assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
		assertNull(next(activity));
		click(drawer, R.id.materialbutton1);
		click(dialog(), R.id.yes);
		assertNull(FirebaseAuth.getInstance().getCurrentUser());
		assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// Records are still written after the main screen has finished, and the test passes only
		// if these writes raise nothing.
		put("quizusers/someone", "name", "Omar");
		put("personal_notification/notification+someone", "key", "k1", "read", "0", "click", "0");
	}

	/**
	 * The stored version 1.7 is newer than the app's 1.6, so exactly one prompt opens with the
	 * stored title, and showing it raises read from 3 to 4. Install raises click from 0 to 1 and
	 * opens DownloadActivity. That screen names the file after the URL's last segment and queues a
	 * DownloadManager request for the same URL.
	 */
	@Test
	public void updatePromptOpensOnceWhenNewerAndInstallDownloads() {
		profile("Egypt");
		put("update/app", "update", "true", "ver", "1.7", "read", "3", "click", "0", "url", "https://dl.example/easy-pedia.apk", "title", "Version 1.7");
		MainPageActivity activity = mainPage();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Version 1.7", text(dialog(), R.id.title));
		assertEquals("4", read("update", "app").get("read"));
		click(dialog(), R.id.install);
		assertEquals("1", read("update", "app").get("click"));
		Intent download = next(activity);
		assertEquals(DownloadActivity.class.getName(), download.getComponent().getClassName());
		DownloadActivity screen = start(DownloadActivity.class, download);
		assertEquals("Downloading easy-pedia.apk", text(screen, R.id.file));
		DownloadManager manager = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(Uri.parse("https://dl.example/easy-pedia.apk"), shadowOf(shadowOf(manager).getRequest(0)).getUri());

		// The update prompt is still the latest dialog; Later dismisses it and shows a toast
		// asking the user to update.
		Dialog prompt = ShadowDialog.getLatestDialog();
		click(prompt.getWindow().getDecorView(), R.id.later);
		assertEquals("you need to uodate the app", toast());
		assertFalse(prompt.isShowing());
	}

	/**
	 * Neither a stored 1.6, equal to the app's version, nor update "false" with 1.9 opens a
	 * prompt. The second write changes only update and ver, and read stays at 3, so no hidden
	 * prompt counted a view.
	 */
	@Test
	public void noUpdatePromptForTheSameOrOlderVersion() {
		profile("Egypt");
		put("update/app", "update", "true", "ver", "1.6", "read", "3", "click", "0", "url", "https://dl.example/a.apk");
		mainPage();
		put("update/app", "update", "false", "ver", "1.9");
		mainPage();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		assertEquals("3", read("update", "app").get("read"));
	}

	/**
	 * A notification with source smsb opens a prompt whose install button opens the quiz list for
	 * that source and sets both click and read to 1. A second start shows nothing new, so the
	 * count stays 1. Pressing Later on that prompt lets it show again on the next start, which
	 * raises the count to 2.
	 */
	@Test
	public void broadcastNotificationShowsOnceAndAgainAfterLater() {
		profile("Egypt");
		put("notification/notification", "key", "n1", "read", "0", "click", "0", "source", "smsb", "title", "New SMSB quiz", "message", "Try it");
		MainPageActivity activity = mainPage();
		assertEquals("New SMSB quiz", text(dialog(), R.id.title));
		click(dialog(), R.id.install);
		Intent list = next(activity);
		assertEquals(McqsMainActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("smsb", list.getStringExtra("source"));
		assertEquals("1", read("notification", "notification").get("click"));
		assertEquals("1", read("notification", "notification").get("read"));

		mainPage();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		click(dialog(), R.id.later);
		mainPage();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void broadcastAdvertisementOpensItsLinkOnce() {
		profile("Egypt");
		put("notification/advertisement", "key", "ad1", "read", "0", "click", "0", "link", "shop.example", "title", "Books");
		MainPageActivity activity = mainPage();
		assertEquals("shop.example", text(dialog(), R.id.link));
		click(dialog(), R.id.install);
		assertEquals("https://shop.example", next(activity).getDataString());
		assertEquals("1", read("notification", "advertisement").get("click"));
		mainPage();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * A personal record keyed for "other" shows nothing. With two records for this user both
	 * prompts open and the advertisement is shown last, so dialog() returns it, while the
	 * notification prompt is the first one shown and its install opens the arab list. Each prompt
	 * records its own click or read.
	 */
	@Test
	public void personalEntriesShowOnlyForTheirUser() {
		profile("Egypt");
		put("personal_notification/notification+other", "key", "p0", "read", "0", "click", "0", "title", "Not yours");
		mainPage();
		assertEquals(0, ShadowDialog.getShownDialogs().size());
		put("personal_notification/notification+" + uid(), "key", "p1", "read", "0", "click", "0", "source", "arab", "title", "Yours");
		put("personal_notification/advertisement+" + uid(), "key", "p2", "read", "0", "click", "0", "link", "ad.example", "title", "Your offer");
		MainPageActivity activity = mainPage();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("Your offer", text(dialog(), R.id.title));
		click(dialog(), R.id.install);
		assertEquals("https://ad.example", next(activity).getDataString());
		click(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView(), R.id.install);
		assertEquals("arab", next(activity).getStringExtra("source"));
		assertEquals("1", read("personal_notification", "notification+" + uid()).get("click"));
		assertEquals("1", read("personal_notification", "advertisement+" + uid()).get("read"));
	}

	/**
	 * Button ids map to choices a to e in order, so button_a3 is C and button_a2 is B. Done stays
	 * hidden until a choice is tapped. Tapping the wrong C marks it 0xFFF44336 and the correct B
	 * 0xFF00CC6A and shows the answer. It also raises answer C from 2 to 3, leaves answer B at 4
	 * and sets read to 1.
	 */
	@Test
	public void dailyQuizColoursAndCountsTheTappedChoice() {
		profile("Egypt");
		put("dailyquizz/dailyquiz", "key", "d1", "read", "0", "question", "Which?", "a", "A", "b", "B", "c", "C", "d", "D", "e", "E", "answer", "b", "exp", "Because B",
				"answer A", "0", "answer B", "4", "answer C", "2", "answer D", "0", "answer E", "0");
		mainPage();
		Dialog daily = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, daily.findViewById(R.id.done).getVisibility());
		click(daily.getWindow().getDecorView(), R.id.button_a3);
		assertEquals(0xFFF44336, color(daily.findViewById(R.id.button_a3)));
		assertEquals(0xFF00CC6A, color(daily.findViewById(R.id.button_a2)));
		assertEquals("correct answer is : b", text(daily.getWindow().getDecorView(), R.id.answer));
		HashMap<String, Object> counts = read("dailyquizz", "dailyquiz");
		assertEquals("3", counts.get("answer C"));
		assertEquals("4", counts.get("answer B"));
		assertEquals("1", counts.get("read"));
		click(daily.getWindow().getDecorView(), R.id.done);
		assertFalse(daily.isShowing());
		// After Done, another start shows no second daily prompt, so the count stays at 1.
		mainPage();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * Back on the main screen is swallowed, and the activity does not finish.
	 */
	@Test
	public void backStaysOnTheMainPage() {
		profile("Egypt");
		MainPageActivity activity = mainPage();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}
}
