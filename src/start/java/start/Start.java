package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as a user would: the stand-in app server, then the launcher activity of the
 * manifest, through the application class. Prints each screen; -Dtap="A,B" taps, in turn, the
 * item or view whose text (or id name) is A, B, following the screens and dialogs each tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** The screens on the way, the one in front last. */
	public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
	/** What the last tap started: a screen, or a link handed to the device (ACTION_VIEW). */
	public Intent started;
	private int toasts;
	/** Milliseconds that the device gives every track. */
	public static final int TRACK_LENGTH = 200_000;

	@Test
	public void start() throws Exception {
		launch();
		print();
		for (String name : System.getProperty("tap", "").split(",")) {
			if (name.trim().isEmpty())
				continue;
			System.out.println("> tap " + name.trim());
			tap(name.trim());
			print();
		}
	}

	public Activity launch() throws Exception {
		AppServer.start();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_LENGTH, 0));
		// The device answers a call in the wrong state as a real one does.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
		settle();
		return screen();
	}

	public Activity screen() {
		return screens.get(screens.size() - 1).get();
	}

	/** Runs the UI thread until no wait dialog shows and the work in the background is in. */
	public void settle() throws InterruptedException {
		for (int quiet = 0, i = 0; quiet < 4 && i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
			boolean waiting = false;
			for (Dialog d : ShadowDialog.getShownDialogs())
				waiting |= d instanceof ProgressDialog && d.isShowing();
			quiet = waiting ? 0 : quiet + 1;
		}
	}

	/** The dialog in front of the screen, if one shows. */
	public Dialog dialog() {
		Dialog front = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing() && !(d instanceof ProgressDialog))
				front = d;
		return front;
	}

	private View root() {
		Dialog d = dialog();
		return d != null ? d.getWindow().getDecorView() : screen().getWindow().getDecorView();
	}

	public void tap(String name) throws Exception {
		if (!tap(root(), name))
			throw new AssertionError("nothing to tap named " + name);
		settle();
		Intent next = started = shadowOf(screen()).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			screens.get(screens.size() - 1).pause();
			screens.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
			screens.get(screens.size() - 2).stop();
			settle();
		}
		while (screens.size() > 1 && screen().isFinishing()) {
			screens.remove(screens.size() - 1).pause().stop().destroy();
			screens.get(screens.size() - 1).restart().resume();
			settle();
		}
	}

	private boolean tap(View view, String name) {
		if (view.getVisibility() != View.VISIBLE)
			return false;
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				if (texts(row).contains(name))
					return list.performItemClick(row, i, list.getAdapter().getItemId(i)) || true;
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				if (tap(((ViewGroup) view).getChildAt(i), name))
					return true;
		} else if ((view instanceof TextView && name.equals(((TextView) view).getText().toString()))
				|| (view.getId() > 0 && name.equals(idName(view)))) {
			return view.performClick() || true;
		}
		return false;
	}

	private static String idName(View view) {
		return view.getResources().getResourceEntryName(view.getId());
	}

	/** What the view shows, a line an item: texts, [buttons], (pictures). */
	public List<String> texts(View view) {
		List<String> lines = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE)
			return lines;
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				lines.add("- " + String.join(" | ", texts(list.getAdapter().getView(i, null, list))));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				lines.addAll(texts(((ViewGroup) view).getChildAt(i)));
		} else if (view instanceof EditText) {
			lines.add("[edit: " + ((EditText) view).getText() + "]");
		} else if (view instanceof TextView && ((TextView) view).length() > 0) {
			String text = ((TextView) view).getText().toString().replace("\n", " / ");
			lines.add(view instanceof Button ? "[" + text + "]" : text);
		} else if (view instanceof ImageButton) {
			int picture = shadowOf(((ImageButton) view).getDrawable()).getCreatedFromResId();
			lines.add("[" + idName(view) + (picture > 0 ? ": " + view.getResources().getResourceEntryName(picture) : "") + "]");
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			lines.add("(picture)");
		}
		return lines;
	}

	public void print() {
		Dialog d = dialog();
		System.out.println("== " + screen().getClass().getSimpleName() + (d != null ? ", dialog" : ""));
		for (String line : texts(root()))
			System.out.println("   " + line);
		if (ShadowToast.shownToastCount() > toasts)
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		toasts = ShadowToast.shownToastCount();
		if (started != null && started.getComponent() == null)
			System.out.println("   handed to the device: " + started.getAction() + " " + started.getData());
	}
}
