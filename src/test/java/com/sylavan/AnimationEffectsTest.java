/*
 * Parameterized Robolectric tests, in native graphics mode, that run each listed page effect on a
 * test screen. The screen is started with the intent the main alarm screen produces. The runner
 * builds one test instance per row of effects(), and each test hands its factory to EffectActivity
 * through a static field before building the screen, because Robolectric creates the activity
 * itself. One test follows the overlays through entry and back; the other reuses one effect object
 * for two screens.
 */
package com.sylavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlaria.wakeup.alarm.Host;
import com.ixlaria.wakeup.alarm.MainAlarmClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.Function;

/**
 * Each effect entering over the picture that the main screen passes, and leaving on back.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationEffectsTest extends Host {
	/**
	 * Entry and leave length in milliseconds given to each effect; the tests idle for half of it,
	 * then for 3 s, well past it.
	 */
	static final int DURATION = 300;

	/** A screen that shows a text and enters and leaves with the effect under test. */
	public static class EffectActivity extends AnimationActivity {
		/**
		 * Static because the activity is not constructed by the test; it must be set before
		 * buildActivity, and it keeps its value between tests.
		 */
		static Function<Context, Animatable> effect;
		View page;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			page = new TextView(this);
			setContentView(page);
			// The effect is made with this activity as its context and is set only after the
			// content view is in place.
			setAnimationEffect(effect.apply(this));
		}
	}

	/** The name and the effect. */
	@Parameters(name = "{0}")
	public static Collection<Object[]> effects() {
		// Each row pairs a display name, used as {0} in the test name, with a factory from a
		// context to a fresh effect; the factories for effects that take no context ignore it.
		return Arrays.asList(new Object[][] {
				{ "Cube", (Function<Context, Animatable>) c -> new CubeAnimation(DURATION, c) },
				{ "Door", (Function<Context, Animatable>) c -> new DoorAnimation(DURATION) },
				{ "Flip", (Function<Context, Animatable>) c -> new FlipAnimation(DURATION, c) },
				{ "FlipVertical", (Function<Context, Animatable>) c -> new FlipVerticalAnimation(DURATION, c) },
				{ "Folding", (Function<Context, Animatable>) c -> new FoldingAnimation(DURATION) },
				{ "FoldingVertical", (Function<Context, Animatable>) c -> new FoldingVerticalAnimation(DURATION) },
				{ "PageSlide", (Function<Context, Animatable>) c -> new PageSlideAnimation(DURATION, c) },
				{ "PageUpDown", (Function<Context, Animatable>) c -> new PageUpDownAnimation(DURATION, c) },
				{ "ScaleCorner", (Function<Context, Animatable>) c -> new ScaleCornerAnimation(DURATION) },
				{ "ScaleDivide", (Function<Context, Animatable>) c -> new ScaleDivideAnimation(DURATION) },
				{ "ScatterFourPart", (Function<Context, Animatable>) c -> new ScatterFourPartAnimation(DURATION) },
				{ "Simple", (Function<Context, Animatable>) c -> new SimpleAnimation(DURATION) },
				{ "TranslateDownInOut", (Function<Context, Animatable>) c -> new TranslateDownInOutAnimation(DURATION) },
				{ "TranslateLeftInOut", (Function<Context, Animatable>) c -> new TranslateLeftInOutAnimation(DURATION) },
				{ "TranslateRightInOut", (Function<Context, Animatable>) c -> new TranslateRightInOutAnimation(DURATION) },
				{ "TranslateUpInOut", (Function<Context, Animatable>) c -> new TranslateUpInOutAnimation(DURATION) },
				{ "VerticalDivide", (Function<Context, Animatable>) c -> new VerticalDivideAnimation(DURATION) },
				{ "VerticalDivideSequence", (Function<Context, Animatable>) c -> new VerticalDivideSequenceAnimation(DURATION) },
				{ "VerticalFourPart", (Function<Context, Animatable>) c -> new VerticalFourPartAnimation(DURATION) },
				{ "Zoom", (Function<Context, Animatable>) c -> new ZoomAnimation(DURATION) },
				{ "ZoomBlur", (Function<Context, Animatable>) c -> new ZoomBlurAnimation(DURATION) } });
	}

	/**
	 * The factory for this instance's row; the name is used only by the runner.
	 */
	final Function<Context, Animatable> effect;

	public AnimationEffectsTest(String name, Function<Context, Animatable> effect) {
		this.effect = effect;
	}

	/** The intent with the picture that the main screen passes as it starts the screen. */
	static Intent startedFromTheMainScreen() {
		// Builds the main screen and calls its startActivity with a bare intent; the intent
		// recorded as started must carry a "picture" byte array, and that intent then starts the
		// effect screen.
		MainAlarmClock main = Robolectric.buildActivity(MainAlarmClock.class).setup().get();
		main.startActivity(new Intent(main, EffectActivity.class));
		Intent started = shadowOf(main).getNextStartedActivity();
		assertNotNull(started.getByteArrayExtra("picture"));
		return started;
	}

	@Test
	public void entersOverThePictureAndLeavesOnBack() {
		Intent started = startedFromTheMainScreen();
		EffectActivity.effect = effect;
		ActivityController<EffectActivity> controller = Robolectric.buildActivity(EffectActivity.class, started).setup();
		EffectActivity activity = controller.get();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// More than one child under the content frame: the effect's picture overlays sit beside
		// the page.
		assertTrue(content.getChildCount() > 1);
		// half way through, a page is on top: no backdrop covers the effect
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION / 2));
		// Halfway through the entry, the topmost child must be one of the effect's five image
		// views.
		View top = content.getChildAt(content.getChildCount() - 1);
		assertTrue(Arrays.asList(activity.perviousImage, activity.image, activity.image1, activity.image2,
				activity.image3).contains(top));
		// After 3 s the entry is over, and every child other than the page is INVISIBLE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// the overlays are hidden over the live screen
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			assertEquals(child == activity.page ? View.VISIBLE : View.INVISIBLE, child.getVisibility());
		}

		// Back does not finish at once; the leave effect runs, and the screen is finishing only
		// after the looper idles.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void oneEffectEntersTwoScreens() {
		Intent started = startedFromTheMainScreen();
		// One effect, built with the test's context rather than an activity's, is given to both
		// screens in turn; after each entry its perviousImage view must be hidden.
		Animatable shared = effect.apply(context);
		EffectActivity.effect = c -> shared;
		for (int i = 0; i < 2; i++) {
			EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, started).setup().get();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(View.INVISIBLE, activity.perviousImage.getVisibility());
		}
	}
}
