/*
 * Drives the main menu and its back screen under Robolectric. Tests tap tiles, drawer items and
 * the two switches in the drawer's action views, then check the intents started, the dialogs and
 * toasts shown, the shared preferences stored and the background colours that follow. Before each
 * test the storage and camera permissions are granted and idle players are made to answer a zero
 * duration. After each test Host.freshProcess resets the app's static players and flags, which
 * would otherwise carry into the next test in this JVM. The private helpers find switches inside
 * drawer menu items, step the drawer's slide to its end, and judge a screen dark by the luminance
 * of its root background.
 */
package com.zenvatra.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 6: the main menu, its drawer, night mode, the lock-screen switch and the back screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * The application context, used both to read the shared preferences the switches write and to
     * write the Settings.Secure values the lock-screen switch checks.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The user has answered the menu's permission request; the screens behind the tiles may open. */
    @Before
    public void grantPermissions() {
        // Granted before any screen is created, so the menu's permission checks pass without the
        // test having to answer a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // This registers a create listener, so it has to run before any screen creates a player; a
        // player made earlier would have no data source to answer getDuration.
        Host.idlePlayersAnswerZeroDuration();
    }

    /** The sound test sets a player and the vivo test the maker: leave the statics as a fresh process has them. */
    @After
    public void freshStatics() {
        // Needed because the sound test puts a player into mediaPlayer2 and the lock-screen test
        // overrides the manufacturer; both are statics that outlive the test.
        Host.freshProcess();
    }

    @Test
    public void eachTileShowsTheProgressDialogAndOpensItsScreen() {
        // Parallel arrays: position i pairs a tile with the activity class it must open, so both
        // must keep the same length and order.
        int[] tiles = {R.id.Audioplayerlayout, R.id.Allfolderlayout, R.id.favlayout, R.id.lastplayedlayout};
        Class<?>[] screens = {PARVTECH_AudioPlayerDisplay.class, PARVTECH_All_Folder_Activity.class,
                PARVTECH_Favlist.class, PARVTECH_Recent_Songs.class};
        for (int i = 0; i < tiles.length; i++) {
            // A new menu on each pass, because each tap finishes the menu it was made on.
            PARVTECH_MainActivity2 menu = Screens.menu();
            menu.findViewById(tiles[i]).performClick();
            // The latest dialog is the progress dialog the tap showed; a non-null content view
            // shows it was given a layout.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            assertNotNull(progress.findViewById(android.R.id.content));
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertTrue(menu.isFinishing());
        }
    }

    @Test
    public void toolbarIconOpensAndClosesTheDrawerAndBackClosesItFirst() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        // navigationButton takes the toolbar's first ImageButton child as the drawer toggle.
        View icon = navigationButton(menu.findViewById(R.id.toolbar));
        icon.performClick();
        // The drawer animates its slide, so isDrawerOpen only reports the new state after settle
        // has run the slide to its end.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        icon.performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // With the drawer open, the first back only closes it and starts no screen; only the
        // second back leaves for the back screen.
        menu.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(shadowOf(menu).peekNextStartedActivity());
        menu.onBackPressed();
        Screens.next(menu, PARVTECH_BackActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void drawerItemsSendTheirIntents() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        select(menu, R.id.home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // For the more-apps item only part of the address is checked; for the rate item below the
        // whole address is compared.
        select(menu, R.id.moreapp);
        Intent more = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("store/apps/developer"));
        select(menu, R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.zenvatra.musicplayer",
                shadowOf(menu).getNextStartedActivity().getDataString());
        select(menu, R.id.share);
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share item wraps an ACTION_SEND in a chooser, so the text and type are read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zenvatra.musicplayer"));

        select(menu, R.id.exit);
        Screens.next(menu, PARVTECH_BackActivity.class);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void soundOpensThePlayingPlayersEqualiserElseAsksForASong() {
        // Installed before the menu is built, so the effect-panel intent resolves to an activity
        // when the sound item is chosen.
        Host.installEqualiserPanel();
        PARVTECH_MainActivity2 menu = Screens.menu();
        NavigationView nav = menu.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.sound).isVisible());
        // No player has been set yet, so the item only shows its toast and starts nothing.
        select(menu, R.id.sound);
        assertEquals("please play the song", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).peekNextStartedActivity());

        // The shadow is forced into STARTED, so isPlaying is true without loading a source. The
        // player then goes into the static slot the menu reads for the sound item.
        MediaPlayer player = new MediaPlayer();
        shadowOf(player).setState(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED);
        PARVTECH_MediaPlayerService2.mediaPlayer2 = player;
        select(menu, R.id.sound);
        Intent effects = shadowOf(menu).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, effects.getAction());
        // The -1 default makes a missing extra fail, because a real session id would not be -1.
        assertEquals(player.getAudioSessionId(), effects.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));
    }

    @Test
    public void nightModeIsStoredRecoloursTheMenuAndDarkensTheNextScreens() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        assertFalse(isDark(menu));
        // setChecked fires the switch's listener, which stores the flag and repaints mainlayout
        // black on the same menu.
        nightSwitch(menu).setChecked(true);
        // The read uses the opposite default, false here and true when switching off, so a key
        // that was never written fails the assertion.
        assertTrue(prefs(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS).getBoolean("nightslryBool", false));
        assertEquals(Color.BLACK, ((ColorDrawable) menu.findViewById(R.id.mainlayout).getBackground()).getColor());

        // A second menu picks up the stored flag when it is created, so it starts dark with the
        // switch checked. Each tile's screen opened from it must be dark too.
        PARVTECH_MainActivity2 darkMenu = Screens.menu();
        assertTrue(isDark(darkMenu));
        assertTrue(nightSwitch(darkMenu).isChecked());
        assertTrue(isDark(Screens.openTile(R.id.Audioplayerlayout, PARVTECH_AudioPlayerDisplay.class)));
        assertTrue(isDark(Screens.openTile(R.id.Allfolderlayout, PARVTECH_All_Folder_Activity.class)));
        assertTrue(isDark(Screens.openTile(R.id.favlayout, PARVTECH_Favlist.class)));
        assertTrue(isDark(Screens.openTile(R.id.lastplayedlayout, PARVTECH_Recent_Songs.class)));

        nightSwitch(darkMenu).setChecked(false);
        assertFalse(prefs(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS).getBoolean("nightslryBool", true));
        assertEquals(Color.WHITE, ((ColorDrawable) darkMenu.findViewById(R.id.mainlayout).getBackground()).getColor());
        assertFalse(isDark(Screens.menu()));
    }

    @Test
    public void tappingTheNightModeRowLeavesTheSwitchWorking() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        // Choosing the night-mode row itself through the menu must not stop the switch inside it
        // from storing the flag and recolouring.
        select(menu, R.id.nightmode);
        nightSwitch(menu).setChecked(true);
        assertTrue(prefs(PARVTECH_MainActivity2.NIGHTSWITCH_PREFS).getBoolean("nightslryBool", false));
        assertEquals(Color.BLACK, ((ColorDrawable) menu.findViewById(R.id.mainlayout).getBackground()).getColor());
    }

    @Test
    public void nightModeTakesTheDarkStatusBarIconsOffTheBlackBar() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        View decor = menu.getWindow().getDecorView();
        // The mask isolates the light-status-bar bit. It is set by default, meaning dark icons,
        // and must be cleared once the bar turns black, or the icons would sit dark on black.
        assertTrue((decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        nightSwitch(menu).setChecked(true);
        assertEquals(Color.BLACK, menu.getWindow().getStatusBarColor());
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void lockScreenSwitchStoresTheFlagOnlyWhenBothSettingsAllowIt() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        // With neither Settings.Secure value set, turning the switch on shows the instructions
        // dialog and stores screeninfo as false.
        lockSwitch(menu).setChecked(true);
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        assertFalse(prefs("lockinfo").getBoolean("screeninfo", true));

        lockSwitch(menu).setChecked(false);
        // With both values set to 1, turning the switch on stores the flag and opens no new
        // dialog, so the latest dialog is still the first instance.
        Settings.Secure.putInt(context.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        Settings.Secure.putInt(context.getContentResolver(), "lock_screen_show_notifications", 1);
        lockSwitch(menu).setChecked(true);
        assertEquals(instructions, ShadowDialog.getLatestDialog());
        assertTrue(prefs("lockinfo").getBoolean("screeninfo", false));
        // A fresh menu reads the stored flag and shows the switch checked.
        assertTrue(lockSwitch(Screens.menu()).isChecked());

        lockSwitch(menu).setChecked(false);
        assertFalse(prefs("lockinfo").getBoolean("screeninfo", true));
    }

    @Test
    public void lockScreenItemIsHiddenOnVivo() {
        // The static is overridden before the menu is built, because the item's visibility is read
        // from it then; @After restores Build.MANUFACTURER.
        PARVTECH_MainActivity2.manufacturer = "vivo";
        NavigationView nav = Screens.menu().findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.screenwidget).isVisible());
    }

    @Test
    public void backScreenButtonsAndDoubleBack() {
        PARVTECH_MainActivity2 menu = Screens.menu();
        menu.onBackPressed();
        PARVTECH_BackActivity back = Screens.next(menu, PARVTECH_BackActivity.class);
        ViewGroup banner = back.findViewById(R.id.banner_container);
        // The back screen puts its ad view into the banner container as the first child.
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);

        back.findViewById(R.id.star).performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.zenvatra.musicplayer",
                shadowOf(back).getNextStartedActivity().getDataString());
        back.findViewById(R.id.moreapp).performClick();
        assertTrue(shadowOf(back).getNextStartedActivity().getDataString().contains("store/apps/developer"));
        // Continue returns to the main menu and finishes the back screen.
        back.findViewById(R.id.continuee).performClick();
        Screens.next(back, PARVTECH_MainActivity2.class);
        assertTrue(back.isFinishing());

        // A fresh back screen: the first back only shows the toast and leaves it open, and the
        // second back finishes it.
        PARVTECH_BackActivity again = Screens.start(PARVTECH_BackActivity.class, new Intent());
        again.onBackPressed();
        assertEquals("Press BACK key again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        again.onBackPressed();
        assertTrue(again.isFinishing());

        PARVTECH_BackActivity leaving = Screens.start(PARVTECH_BackActivity.class, new Intent());
        leaving.findViewById(R.id.exit).performClick();
        assertTrue(leaving.isFinishing());
    }

    /** Runs the drawer's slide to its end, frame by frame, as the host's drawing would. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms each cover just under a second. computeScroll after each frame
        // lets the drawer take its next step of the slide, which otherwise happens as the view
        // draws.
        for (int frame = 0; frame < 60; frame++) {
            Screens.idle(16);
            drawer.computeScroll();
        }
    }

    private static void select(PARVTECH_MainActivity2 menu, int itemId) {
        NavigationView nav = menu.findViewById(R.id.nav_view);
        // Flags 0 run the item's action as a tap would, so the drawer's item-selected listener
        // gets the id.
        nav.getMenu().performIdentifierAction(itemId, 0);
    }

    static SwitchCompat nightSwitch(PARVTECH_MainActivity2 menu) {
        NavigationView nav = menu.findViewById(R.id.nav_view);
        // The switch sits in the action view of its drawer menu item and is looked up inside that
        // view.
        return nav.getMenu().findItem(R.id.nightmode).getActionView().findViewById(R.id.nighmode1);
    }

    static SwitchCompat lockSwitch(PARVTECH_MainActivity2 menu) {
        NavigationView nav = menu.findViewById(R.id.nav_view);
        return nav.getMenu().findItem(R.id.screenwidget).getActionView().findViewById(R.id.lockscreenmode);
    }

    private static View navigationButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        // Reached only when no child is an ImageButton, so a toolbar without its toggle fails at
        // once.
        throw new AssertionError("the toolbar has no navigation icon");
    }

    private android.content.SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether the screen's root was inflated from a dark layout. */
    static boolean isDark(Activity activity) {
        // The content frame's first child is the inflated layout root; on drawer screens the
        // colour sits on the drawer's first child, the main content.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root instanceof DrawerLayout) {
            root = ((ViewGroup) root).getChildAt(0);
        }
        // With a luminance threshold of 0.2, black (luminance 0) counts as dark and white (1) does
        // not. A root without a ColorDrawable background throws here instead.
        return Color.luminance(((ColorDrawable) root.getBackground()).getColor()) < 0.2f;
    }
}
