/*
 * Main menu screen of the music player. It picks a dark or light layout from a stored night-mode
 * flag, builds a navigation drawer holding a night-mode switch and a lock-screen switch, and sends
 * taps on four tiles to other screens. Before each tile opens its screen, a progress dialog is
 * shown and a full-screen ad is attempted. The night-mode flag lives in the NIGHTSWITCH_PREFS file
 * and is read twice in onCreate: once before setContentView to choose the layout, and again after
 * the switches exist so their state and the colours match it. The status-bar icon colour goes
 * through vendor reflection hooks, tried in order. An AdMob interstitial is loaded at startup; if
 * that load fails, a Facebook interstitial is loaded instead, and showFullAd shows whichever one
 * reports ready.
 */
package com.zenvatra.musicplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class PARVTECH_MainActivity2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static copy of the stored night-mode flag. onCreate sets it twice from Sprf, and it holds
     * the last value read even after this activity is gone.
     */
    public static boolean nightmodeon;
    /**
     * Handle to the LOCK_PREFS file. It is assigned in onCreate and read there for the lock-screen
     * flag.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Lock-screen flag read in onCreate. It only decides whether the lock-screen switch starts
     * checked.
     */
    public static boolean lockon;
    /**
     * One dialog per tile. Each tile click creates its own dialog through the matching static
     * setter and then configures it through the matching getter.
     */
    private ProgressDialog progressDialog, progressDialog1, progressDialog3, progressDialog4;

    public static File storageFile;
    public LinearLayout lastPlayedLayout, audioPlayerLayout, allFolderLayout, favLayout;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    public Toolbar toolbar;
    public RelativeLayout mainLayout;
    /**
     * LOCK_PREFS is a preferences file name, while SCREEN_PREFS is used as the boolean key inside
     * that file, not as a second file.
     */
    public static final String LOCK_PREFS = "lockinfo";
    public static final String SCREEN_PREFS = "screeninfo";
    /**
     * Compared case-insensitively with "vivo" in onCreate; on a match the lock-screen switch item
     * is hidden.
     */
    public static String manufacturer = Build.MANUFACTURER;
    private ImageView moreapp, rate_app, share, setting;
    public NavigationView navigationView;
    public TextView topText;
    public static String songstatus, statusstring;
    public static SwitchCompat nightmodeswitch;
    /**
     * The night-mode switch's working listener, set in onCreate. The listener that a tap on the
     * night-mode row installs passes each change on to it.
     */
    private CompoundButton.OnCheckedChangeListener nightModeListener;
    /**
     * NIGHTSWITCH_PREFS names the preferences file and NIGHTMODE_PREF is the boolean key for
     * night mode inside it; a missing key reads as false, which means light mode.
     */
    public static String NIGHTSWITCH_PREFS = "nightswitchInfo";
    public static String NIGHTMODE_PREF = "nightslryBool";
    public static String Nextaudio, Nextaudio2, Nextaudio3, Nextaudio4, Allalbum = "allalbum";
    /**
     * Handle to the night-mode preferences file, reassigned on each read in onCreate.
     */
    public static SharedPreferences Sprf;

    /**
     * Uses reflection on WindowManager.LayoutParams to read the static
     * MEIZU_FLAG_DARK_STATUS_BAR_ICON bit and the per-window meizuFlags int. It sets that bit when
     * dark is true, clears it when dark is false, and writes the params back. On builds without these
     * fields, getDeclaredField throws, the catch swallows it, and false is returned, so
     * StatusBarLightMode can try its next option.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag field is static, so it is read with a null instance; meizuFlags belongs
                // to each params object, so it is read from lp.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Worked example: with bit 4 and value 1, setting gives 1 | 4 = 5, and clearing
                // gives 5 & ~4 = 1. Other bits in meizuFlags are never touched.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                // The new value is stored into lp and then pushed back with setAttributes, so the
                // window picks up the changed params.
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                return true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * @param lightStatusText 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean lightStatusText) {
        // Looks up the class android.view.MiuiWindowManager$LayoutParams and its
        // EXTRA_FLAG_STATUS_BAR_DARK_MODE constant, then calls the window's setExtraFlags(value,
        // mask) with that constant as the mask. Passing the constant as the value turns dark icons
        // on; passing 0 turns them off. The method returns true only if every reflective lookup
        // and call succeeds; any missing class or method ends in the catch and false.
        Window window = activity.getWindow();
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (lightStatusText) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
                // On API 23 and up, the platform light-status-bar flag is applied as well. The
                // else branch passes 0, which clears every system UI flag on the decor view,
                // LAYOUT_FULLSCREEN included.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (lightStatusText) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        return result;
    }

    //修改状态栏为深色和浅色的方法，适配Android6.X，MIUI，Flyme
    public static int StatusBarLightMode(Activity activity) {
        // Tries the MIUI hook, then the Flyme hook, then the platform flag on API 23 and up,
        // stopping at the first one that works. It returns 1, 2 or 3 for whichever applied, and 0
        // when none did: below API 19, or on API 19–22 when both vendor hooks fail. Callers in
        // this class ignore the result.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (MIUISetStatusBarLightMode(activity, true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * Static getter and setter pairs like this one give the anonymous click listeners access to
     * the private dialog fields. Each setter returns the dialog it just stored.
     */
    public static ProgressDialog getProgressDialog(PARVTECH_MainActivity2 activity) {
        return activity.progressDialog;
    }

    public static ProgressDialog setProgressDialog(PARVTECH_MainActivity2 activity, ProgressDialog dialog) {
        return (activity.progressDialog = dialog);
    }

    /**
     * Static entry point to showFullAd, used by the tile click listeners after they start the next
     * screen.
     */
    public static void triggerFullAd(PARVTECH_MainActivity2 parvtechMainActivity2) {
        parvtechMainActivity2.showFullAd();
    }

    public static ProgressDialog getProgressDialog4(PARVTECH_MainActivity2 activity) {
        return activity.progressDialog4;
    }

    public static ProgressDialog setProgressDialog4(PARVTECH_MainActivity2 activity, ProgressDialog dialog) {
        return (activity.progressDialog4 = dialog);
    }

    /**
     * Compares the given class name with the class name of every running service the
     * ActivityManager reports, and returns true on the first match; an empty list gives false.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static ProgressDialog getProgressDialog3(PARVTECH_MainActivity2 activity) {
        return activity.progressDialog3;
    }

    public static ProgressDialog setProgressDialog3(PARVTECH_MainActivity2 activity, ProgressDialog dialog) {
        return (activity.progressDialog3 = dialog);
    }

    public static ProgressDialog getProgressDialog1(PARVTECH_MainActivity2 activity) {
        return activity.progressDialog1;
    }

    /**
     * Facebook interstitial. It is created only by loadFacebookAd, which runs after the AdMob load
     * fails, and it is released in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Builds a new Facebook interstitial with the ID held by PARVTECH_Splash_activity and starts
     * loading it, replacing any earlier object in the field. Every listener callback is empty, so
     * readiness is only ever checked through isAdLoaded in showFullAd.
     */
    private void loadFacebookAd() {
        interstitialAd = new InterstitialAd(this, PARVTECH_Splash_activity.Facebook_Full_Ad_ID);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * AdMob interstitial. It is loaded once in onCreate and checked with isLoaded in showFullAd.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Creates the AdMob interstitial, sets its unit ID from PARVTECH_Splash_activity, and starts
     * loading it. The only listener callback overridden is the load-failure one, which switches to
     * the Facebook ad. This makes the Facebook load depend on the AdMob load failing.
     */
    private void loadAdmobAd() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(PARVTECH_Splash_activity.Admob_Full_Ad_ID);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                triggerFacebookAd(PARVTECH_MainActivity2.this);
            }


        });
    }

    public static ProgressDialog setProgressDialog1(PARVTECH_MainActivity2 activity, ProgressDialog dialog) {
        return (activity.progressDialog1 = dialog);
    }

    /**
     * Static entry point to loadFacebookAd, called from the AdMob failure callback.
     */
    public static void triggerFacebookAd(PARVTECH_MainActivity2 parvtechMainActivity2) {
        parvtechMainActivity2.loadFacebookAd();
    }

    /**
     * Checks the Facebook ad first, then the AdMob ad, and shows the first one that reports
     * loaded. If neither is ready, nothing is shown and no new load is started.
     */
    private void showFullAd() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Asks for storage read, storage write and camera together under request code 9 if any one of
     * them is not granted. The grant result is not read in this class, so the screen carries on
     * either way.
     */
    private void verify() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        if ((ContextCompat.checkSelfPermission(this, perms[0]) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, perms[1]) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this, perms[2]) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, perms, 9);
        }
    }


    /**
     * Shows a dialog that cannot be cancelled and tells the user how to turn on lock-screen
     * notifications; its Close button only dismisses it. The activity argument is not used, and
     * the builder uses this activity.
     */
    public void Settingbox(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        ForegroundColorSpan black = new ForegroundColorSpan(Color.BLACK);
        SpannableStringBuilder message = new SpannableStringBuilder("Goto Setting -> Lockscreen -> Turn on Notifications -> Tap Notifications -> Select Detailed from View Style.");
        // The span covers the whole message, so 108 must stay within the text length. If the text
        // is shortened below the span end, setSpan throws IndexOutOfBoundsException.
        message.setSpan(black, 0 /* start*/, 108 /* end */, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder title = new SpannableStringBuilder("Please Enable Lockscreen Notifications !");
        // 40 is the exact length of the title text: "Please " is 7 characters, and "Enable
        // Lockscreen Notifications !" adds 33. The span therefore colours the whole title black.
        title.setSpan(black, 0 /* start*/, 40 /* end */, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(false).setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                    }
                });
        //Creating dialog box
        Dialog dialog = builder.create();
        dialog.show();
        // A white window background goes with the black spans, so the text stays readable whatever
        // the theme.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it. Otherwise PARVTECH_BackActivity opens and
        // this screen finishes, so back never leaves the app directly from here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();

        } else {
            Intent intent = new Intent(this, PARVTECH_BackActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    @SuppressLint({"NewApi", "RestrictedApi"})
    public void onCreate(Bundle savedInstanceState) {
        // The night flag must be read before setContentView to pick the dark or light layout; both
        // branches call super.onCreate first.
        Sprf = getSharedPreferences(NIGHTSWITCH_PREFS, MODE_PRIVATE);
        nightmodeon = Sprf.getBoolean(NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: " + nightmodeon);
        if (nightmodeon) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.darkmode_activity_parvtech_main2);

        } else {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_parvtech_main2);
        }

        // The permission request is asynchronous, so the rest of the setup runs at once without
        // waiting for the answer.
        verify();
        audioPlayerLayout = findViewById(R.id.Audioplayerlayout);
        allFolderLayout = findViewById(R.id.Allfolderlayout);
        favLayout = findViewById(R.id.favlayout);
        mainLayout = findViewById(R.id.mainlayout);
        topText = findViewById(R.id.toptxt1);
        lastPlayedLayout = findViewById(R.id.lastplayedlayout);
        moreapp = findViewById(R.id.moreapp);
        share = findViewById(R.id.share);
        rate_app = findViewById(R.id.rateit);
        toolbar = findViewById(R.id.toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        // A null tint list keeps each drawer icon in its own colours instead of a shared tint.
        navigationView.setItemIconTintList(null);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState runs after the listener is added, so the toggle indicator matches the drawer's
        // current open or closed state.
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // Both switches are action views inside drawer menu items, so they are reached through the
        // menu rather than the activity layout.
        final MenuItem switchItem1 = navigationView.getMenu().findItem(R.id.screenwidget);
        final MenuItem switchItem2 = navigationView.getMenu().findItem(R.id.nightmode);
        final SwitchCompat lockScreenSwitch = switchItem1.getActionView().findViewById(R.id.lockscreenmode);
        final SwitchCompat nightModeSwitch = switchItem2.getActionView().findViewById(R.id.nighmode1);

        // The sound item is shown only if some installed app can handle the audio-effect control
        // panel intent.
        final Intent effects = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        if (effects.resolveActivity(getPackageManager()) != null) {
            navigationView.getMenu().findItem(R.id.sound).setVisible(true);
        } else {
            navigationView.getMenu().findItem(R.id.sound).setVisible(false);
        }
        // On this manufacturer the lock-screen item is hidden, but its switch below is still wired
        // and set from the stored flag.
        if ("vivo".equalsIgnoreCase(manufacturer)) {
            navigationView.getMenu().findItem(R.id.screenwidget).setVisible(false);

        }


        // Toggling night mode stores the flag with apply(), which writes in the background, and
        // then recolours the existing views in place. The dark or light layout file itself is only
        // swapped on the next onCreate.
        nightModeSwitch.setOnCheckedChangeListener(nightModeListener = new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.d("jhjhjh12", "onCheckedChanged: jhjhjh");
                    SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences(NIGHTSWITCH_PREFS, MODE_PRIVATE).edit();
                    prefEditor.putBoolean(NIGHTMODE_PREF, true);
                    prefEditor.apply();
                    drawerLayout.closeDrawers();
                    // With the drawer indicator turned off, the toggle shows the custom home-as-up
                    // icon, and toolbar navigation taps go to setToolbarNavigationClickListener
                    // below.
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    drawerToggle.setHomeAsUpIndicator(R.drawable.darkmode_naviicon);
                    mainLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.black));
                    topText.setTextColor(getResources().getColor(R.color.white));
                    Window window = getWindow();
                    // Translucent status must be cleared and system-bar background drawing enabled
                    // before setStatusBarColor has any visible effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    // finally change the color
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(getResources().getColor(R.color.black));
                    // The light branch may have asked for dark status-bar icons; on the black bar
                    // they must go back to light ones.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    drawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
                    // Header view 0 is the drawer header; its navii, onenav and twonav views are
                    // recoloured to match the mode.
                    View navigationView1 = PARVTECH_MainActivity2.this.navigationView.getHeaderView(0);
                    LinearLayout linearLayout = navigationView1.findViewById(R.id.navii);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    TextView nav1 = navigationView1.findViewById(R.id.onenav);
                    TextView nav2 = navigationView1.findViewById(R.id.twonav);
                    nav1.setTextColor(getResources().getColor(R.color.white));
                    nav2.setTextColor(getResources().getColor(R.color.white));


                } else {
                    SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences(NIGHTSWITCH_PREFS, MODE_PRIVATE).edit();
                    Log.d("ssisiisis", "onChooseColor: " + prefEditor);
                    prefEditor.putBoolean(NIGHTMODE_PREF, false);
                    prefEditor.apply();
                    drawerToggle.setDrawerIndicatorEnabled(false);
                    drawerToggle.setHomeAsUpIndicator(R.drawable.naviicon);
                    mainLayout.setBackgroundColor(getResources().getColor(R.color.background));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.background));
                    topText.setTextColor(getResources().getColor(R.color.black));
                    // The light branch asks for dark status-bar icons on the light background.
                    // StatusBarLightMode then also tries the vendor hooks.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        getWindow().setStatusBarColor(getResources().getColor(R.color.background));
                    }

                    PARVTECH_MainActivity2.StatusBarLightMode(PARVTECH_MainActivity2.this);
                    View navigationView1 = PARVTECH_MainActivity2.this.navigationView.getHeaderView(0);
                    LinearLayout linearLayout = navigationView1.findViewById(R.id.navii);
                    linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    TextView nav1 = navigationView1.findViewById(R.id.onenav);
                    TextView nav2 = navigationView1.findViewById(R.id.twonav);
                    nav1.setTextColor(getResources().getColor(R.color.black));
                    nav2.setTextColor(getResources().getColor(R.color.black));


                }

            }
        });


        // Turning the switch on reads two secure settings, with -1 when they are absent. Both must
        // be above 0 for true to be stored. Example: 1 and 1 store true; 0 and 1, or a missing
        // setting, show the instructions dialog, store false and turn the switch back off. Turning
        // the switch off always stores false.
        lockScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    int i = Settings.Secure.getInt(getContentResolver(),
                            "lock_screen_allow_private_notifications", -1);
                    int j = Settings.Secure.getInt(getContentResolver(),
                            "lock_screen_show_notifications", -1);
                    if (i > 0 && j > 0) {
                        Log.d("anitaaa", "onCheckedChanged: onget");
                        SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).edit();
                        Log.d("ssisiisis", "onChooseColor: " + prefEditor);
                        prefEditor.putBoolean(SCREEN_PREFS, true);
                        prefEditor.apply();
                    } else {

                        Settingbox(PARVTECH_MainActivity2.this);
                        SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).edit();
                        Log.d("ssisiisis", "onChooseColor: " + prefEditor);
                        prefEditor.putBoolean(SCREEN_PREFS, false);
                        prefEditor.apply();
                        buttonView.setChecked(false);

                    }


                } else {
                    SharedPreferences.Editor prefEditor = getApplicationContext().getSharedPreferences(LOCK_PREFS, MODE_PRIVATE).edit();
                    Log.d("ssisiisis", "onChooseColor: " + prefEditor);
                    prefEditor.putBoolean(SCREEN_PREFS, false);
                    prefEditor.apply();

                }

            }
        });

        // Read after the listener is attached, so setChecked(true) on an unchecked switch fires
        // it. The secure settings are then checked again, and the dialog appears if they are now
        // off.
        sharedPreferences = getSharedPreferences(LOCK_PREFS, Context.MODE_PRIVATE);
        lockon = sharedPreferences.getBoolean(SCREEN_PREFS, false);

        if (lockon) {
            lockScreenSwitch.setChecked(true);
        } else {
            lockScreenSwitch.setChecked(false);
        }
        // The flag is read again for the switch. setChecked fires the listener only when the state
        // changes, so the else branch applies the light colours itself in case no listener runs.
        Sprf = getSharedPreferences(NIGHTSWITCH_PREFS, MODE_PRIVATE);
        nightmodeon = Sprf.getBoolean(NIGHTMODE_PREF, false);
        Log.d("onnusgsghd", "onCreate: " + nightmodeon);
        // In night mode the listener fired by setChecked(true) has already written the flag and
        // recoloured; this block sets the same colours again directly.
        if (nightmodeon) {
            nightModeSwitch.setChecked(true);
            drawerToggle.getDrawerArrowDrawable().setColor(Color.WHITE);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(R.drawable.darkmode_naviicon);
            View navigationView1 = PARVTECH_MainActivity2.this.navigationView.getHeaderView(0);
            LinearLayout linearLayout = navigationView1.findViewById(R.id.navii);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.black));
            TextView nav1 = navigationView1.findViewById(R.id.onenav);
            TextView nav2 = navigationView1.findViewById(R.id.twonav);
            nav1.setTextColor(getResources().getColor(R.color.white));
            nav2.setTextColor(getResources().getColor(R.color.white));
            toolbar.setBackgroundColor(getResources().getColor(R.color.black));


        } else {
            nightModeSwitch.setChecked(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                getWindow().setStatusBarColor(getResources().getColor(R.color.background));
            }

            StatusBarLightMode(this);

            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.setHomeAsUpIndicator(R.drawable.naviicon);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.background));
            View navigationView2 = PARVTECH_MainActivity2.this.navigationView.getHeaderView(0);
            LinearLayout linearLayout = navigationView2.findViewById(R.id.navii);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            TextView nav1 = navigationView2.findViewById(R.id.onenav);
            TextView nav2 = navigationView2.findViewById(R.id.twonav);
            nav1.setTextColor(getResources().getColor(R.color.black));
            nav2.setTextColor(getResources().getColor(R.color.black));
            toolbar.setBackgroundColor(getResources().getColor(R.color.background));
        }

        // Each tile click follows the same pattern: show a cancel-proof progress dialog, open the
        // target screen, finish this activity, then try the interstitial. The postDelayed runnable
        // is empty and delays nothing.
        audioPlayerLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setProgressDialog(PARVTECH_MainActivity2.this, ProgressDialog.show(PARVTECH_MainActivity2.this, null, null));
                // setLayout takes pixels, so the dialog is 150 by 150 pixels whatever the screen
                // density.
                getProgressDialog(PARVTECH_MainActivity2.this).getWindow().setLayout(150, 150);
                getProgressDialog(PARVTECH_MainActivity2.this).setContentView(R.layout.cameraprogress);
                getProgressDialog(PARVTECH_MainActivity2.this).setCancelable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                Log.d("audiooo", "onClick: " + PARVTECH_MediaPlayerService.mediaPlayer);

                // Opens PARVTECH_AudioPlayerDisplay.
                Intent audio = new Intent(PARVTECH_MainActivity2.this, PARVTECH_AudioPlayerDisplay.class);
                startActivity(audio);
                finish();
                triggerFullAd(PARVTECH_MainActivity2.this);


            }
        });


        // Needed because the drawer indicator is turned off: this listener is what opens and
        // closes the drawer from the toolbar icon.
        drawerToggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);

                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    drawer.openDrawer(GravityCompat.START);
                }

            }
        });


        allFolderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressDialog4(PARVTECH_MainActivity2.this, ProgressDialog.show(PARVTECH_MainActivity2.this, null, null));
                getProgressDialog4(PARVTECH_MainActivity2.this).getWindow().setLayout(150, 150);
                getProgressDialog4(PARVTECH_MainActivity2.this).setContentView(R.layout.cameraprogress);
                getProgressDialog4(PARVTECH_MainActivity2.this).setCancelable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                Log.d("Jhansii12", "onClick: Dikkkkkk12");
                // Opens PARVTECH_All_Folder_Activity.
                Intent allFolder = new Intent(PARVTECH_MainActivity2.this, PARVTECH_All_Folder_Activity.class);
                startActivity(allFolder);
                finish();
                triggerFullAd(PARVTECH_MainActivity2.this);
            }
        });

        favLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressDialog3(PARVTECH_MainActivity2.this, ProgressDialog.show(PARVTECH_MainActivity2.this, null, null));
                getProgressDialog3(PARVTECH_MainActivity2.this).getWindow().setLayout(150, 150);
                getProgressDialog3(PARVTECH_MainActivity2.this).setContentView(R.layout.cameraprogress);
                getProgressDialog3(PARVTECH_MainActivity2.this).setCancelable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                // Opens PARVTECH_Favlist.
                Intent favList = new Intent(PARVTECH_MainActivity2.this, PARVTECH_Favlist.class);
                startActivity(favList);
                finish();
                triggerFullAd(PARVTECH_MainActivity2.this);
            }
        });

        lastPlayedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setProgressDialog1(PARVTECH_MainActivity2.this, ProgressDialog.show(PARVTECH_MainActivity2.this, null, null));
                getProgressDialog1(PARVTECH_MainActivity2.this).getWindow().setLayout(150, 150);
                getProgressDialog1(PARVTECH_MainActivity2.this).setContentView(R.layout.cameraprogress);
                getProgressDialog1(PARVTECH_MainActivity2.this).setCancelable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                    }
                }, 2000);
                // Opens PARVTECH_Recent_Songs.
                Intent lastPlayed = new Intent(PARVTECH_MainActivity2.this, PARVTECH_Recent_Songs.class);
                startActivity(lastPlayed);
                finish();
                triggerFullAd(PARVTECH_MainActivity2.this);
            }
        });


        moreapp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                // Opens the developer's store listing with ACTION_VIEW, which the platform sends
                // to a browser or store app.
                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(mIntent);
            }
        });
        rate_app.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Builds the store details address from this app's own package name, so it follows
                // the package without edits.
                i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });


        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                // Plain-text share with the same store address; the chooser lets the user pick the
                // target app.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\n" + " I recommend you this application \n \nhttp://play.google.com/store/apps/details?id=" + getPackageName() + "\n\nPlease install this App");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose One"));
            }
        });

        // The interstitial load starts only after every listener is set up; the banner in adView
        // loads on its own request.
        loadAdmobAd();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Every branch falls through to return true, so the tapped item is always marked as
        // handled.
        if (id == R.id.home) {
            drawerLayout.closeDrawers();
        } else if (id == R.id.moreapp) {

            String url = "https://play.google.com/store/apps/developer?id=Example+Developer";
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(mIntent);

        } else if (id == R.id.rate) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(i);

        } else if (id == R.id.share) {

            // Any exception while building or starting the share chooser is caught and ignored.
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "\n" + " I recommend you this application \n \nhttp://play.google.com/store/apps/details?id=" + getPackageName() + "\n\nPlease install this App");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Choose One"));
            } catch (Exception e) {

            }


        } else if (id == R.id.nightmode) {
            final MenuItem switchItem2 = navigationView.getMenu().findItem(R.id.nightmode);
            final SwitchCompat nightModeSwitch = switchItem2.getActionView().findViewById(R.id.nighmode1);

            nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        Log.d("jhjhjh12", "onCheckedChanged: jhjhjh");
                    } else {
                        Log.d("jhjhjh12555", "onCheckedChanged: jhjhjh77");
                    }
                    nightModeListener.onCheckedChanged(buttonView, isChecked);
                }
            });
        } else if (id == R.id.sound) {
            // Checks the four service players in a fixed order. The first one that exists and is
            // playing opens the equalizer through the matching screen's openEqualizer. If none is
            // playing, a toast asks for a song.
            Log.d("media1", "onNavigationItemSelected: " + PARVTECH_MediaPlayerService.mediaPlayer);
            Log.d("media1", "onNavigationItemSelected: " + PARVTECH_MediaPlayerService1.mediaPlayer1);
            Log.d("media3", "onNavigationItemSelected: " + PARVTECH_MediaPlayerService2.mediaPlayer2);
            Log.d("media4", "onNavigationItemSelected: " + PARVTECH_MediaPlayerService3.mediaPlayer3);
            if (PARVTECH_MediaPlayerService.mediaPlayer != null && PARVTECH_MediaPlayerService.mediaPlayer.isPlaying()) {
                PARVTECH_AudioPlayerDisplay.openEqualizer(PARVTECH_MainActivity2.this);
                Log.d("play3333", "onNavigationItemSelected: playing1");


            } else if (PARVTECH_MediaPlayerService1.mediaPlayer1 != null && PARVTECH_MediaPlayerService1.mediaPlayer1.isPlaying()) {
                PARVTECH_Album_song_list_activity.openEqualizer(PARVTECH_MainActivity2.this);
                Log.d("play3333", "onNavigationItemSelected: playing1");

            } else if (PARVTECH_MediaPlayerService2.mediaPlayer2 != null && PARVTECH_MediaPlayerService2.mediaPlayer2.isPlaying()) {
                PARVTECH_Favlist.openEqualizer(PARVTECH_MainActivity2.this);
                Log.d("play3333", "onNavigationItemSelected: playing1");

            } else if (PARVTECH_MediaPlayerService3.mediaPlayer3 != null && PARVTECH_MediaPlayerService3.mediaPlayer3.isPlaying()) {
                PARVTECH_Recent_Songs.openEqualizer(PARVTECH_MainActivity2.this);
                Log.d("play3333", "onNavigationItemSelected: playing1");

            } else {
                Toast.makeText(PARVTECH_MainActivity2.this, "please play the song", Toast.LENGTH_SHORT).show();
                Log.d("playyy12121", "onNavigationItemSelected: playsong");


            }
        } else if (id == R.id.exit) {

            drawerLayout.closeDrawers();
            // Exit behaves like back with the drawer closed: it opens PARVTECH_BackActivity and
            // finishes this screen.
            Intent back = new Intent(this, PARVTECH_BackActivity.class);
            startActivity(back);
            finish();

        }
        return true;
    }


    @Override
    public void onDestroy() {
        // Of the ads, only the Facebook ad is explicitly destroyed. The check covers the case where
        // it was never created because AdMob loaded.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The tile that finished this screen left its progress dialog showing; it goes with the
        // window.
        if (progressDialog != null) progressDialog.dismiss();
        if (progressDialog1 != null) progressDialog1.dismiss();
        if (progressDialog3 != null) progressDialog3.dismiss();
        if (progressDialog4 != null) progressDialog4.dismiss();
        super.onDestroy();
    }


}
