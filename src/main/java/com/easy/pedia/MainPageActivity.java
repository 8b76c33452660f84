/*
 * Serves as the signed-in home screen of a multiple-choice quiz app, with quiz tiles, a side
 * drawer, a contact button and banner ads. onCreate runs initialize, which looks up views, wires
 * click handlers and attaches Realtime Database listeners. It then runs initializeLogic, which
 * sets the version, styles the tiles, records the visit under the user's profile and starts the ad
 * SDKs. Database callbacks later fill the drawer profile and open dialogs for app updates,
 * broadcast and personal messages, and a one-question daily quiz, writing read, click and answer
 * counters back to the same nodes. Handlers share the fields i, m, ans and selected, and onDestroy
 * detaches every listener.
 */
package com.easy.pedia;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import uk.co.senab.photoview.PhotoViewAttacher;

public class MainPageActivity extends AppCompatActivity {

    private Timer _timer = new Timer();
    /**
     * Field initializers run before onCreate, so this instance and every reference built from it
     * below exist before FirebaseApp.initializeApp is called in onCreate.
     */
    private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();

    private LinearLayout linear11;
    private LinearLayout linear1;
    private TextView title;
    private ImageView imageview1;
    private ScrollView vscroll1;
    private LinearLayout MCQs;
    private LinearLayout startap;
    private LinearLayout add_online;
    private CardView cardview1;
    private CardView cardview6;
    private LinearLayout linear22;
    private ImageView imageview13;
    private TextView textview13;
    private CardView cardview7;
    private LinearLayout linear24;
    private ImageView imageview14;
    private TextView textview14;
    private LinearLayout linear23;
    private LinearLayout linear12;
    private LinearLayout smsb;
    private LinearLayout linear2title;
    private CoordinatorLayout _coordinator;
    private ImageView imageview15;
    private AppBarLayout _app_bar;
    private Toolbar _toolbar;
    private DrawerLayout _drawer;
    private FloatingActionButton _fab;
    private AdView adView;
    /**
     * Root of the app-update record; the listener reacts only to its child "app" and reads the
     * keys update, ver, read, click, url, title, size and whatsnew from it.
     */
    private DatabaseReference update = _firebase.getReference("update");
    private ChildEventListener _update_child_listener;
    /**
     * One child per user keyed by Firebase uid; this screen reads img, name, residency, level and
     * admin from the current user's child and writes date, time and ver into it.
     */
    private DatabaseReference quizusers = _firebase.getReference("quizusers");
    private ChildEventListener _quizusers_child_listener;

    private FirebaseAuth auth;

    private AlertDialog.Builder CustomDialog;

    private RequestNetwork Requestnetwork;
    private RequestNetwork.RequestListener _Requestnetwork_request_listener;

    /**
     * Holds a single "fcm" entry that the sign-out dialog sets to "false" as soon as it opens.
     */
    private SharedPreferences fcm;

    /**
     * Set by the rewarded-ad load callback and nulled on load failure or after the ad is
     * dismissed, so null means no ad is ready.
     */
    private RewardedAd mRewardedAd;
    /**
     * Set when an interstitial loads and cleared once it is shown or fails to load; null means
     * nothing is ready to show.
     */
    private InterstitialAd mInterstitialAd;
    private String _ad_unit_id;

    /**
     * A single intent reused by every navigation handler, which only changes its target class and
     * extras before each start, so extras put by an earlier click are still on it when a later
     * screen opens.
     */
    private Intent i = new Intent();
    private TimerTask t;
    /**
     * Separate view intents for the contact options; each handler sets the action and data again
     * before every start.
     */
    private Intent whatsapp = new Intent();
    private Intent telegram = new Intent();
    private Intent ad = new Intent();
    private Intent mail = new Intent();
    private InterstitialAd a;

    // drawer_profile

    private LinearLayout _drawer_profile_ui;
    private LinearLayout _drawer_linear7;
    private TextView _drawer_textview19;
    private CardView _drawer_cardview1;
    private LinearLayout _drawer_linear8;
    private LinearLayout _drawer_linear_profile;
    private LinearLayout _drawer_linear_performance;
    private LinearLayout _drawer_linear_share;
    private LinearLayout _drawer_linear_contact;
    private MaterialButton _drawer_materialbutton1;
    private LinearLayout _drawer_linear10;
    private ImageView _drawer_img;
    private LinearLayout _drawer_linear9;
    private TextView _drawer_name;
    private ImageView _drawer_imageview3;
    private TextView _drawer_profile;
    private ImageView _drawer_imageview4;
    private TextView _drawer_performance;
    private ImageView _drawer_imageview5;
    private TextView _drawer_shareapp;
    private ImageView _drawer_imageview6;
    private TextView _drawer_password;
    private TextView _drawer_textview18;
    private TextView _drawer_version;

    private ChildEventListener _notification_child_listener;
    private SharedPreferences user_information;
    private SharedPreferences notifications;
    /**
     * Holds two children, "notification" and "advertisement", each shown once per new "key" value
     * and each carrying read and click counters.
     */
    private DatabaseReference notification = _firebase.getReference("notification");
    /**
     * Each of these preference files keeps one "seen" entry with the key of the last message of
     * its kind already shown, so a dialog reappears only when the server key changes.
     */
    private SharedPreferences advertisement;
    private SharedPreferences personal_notifications;
    private SharedPreferences personal_ad;

    private SharedPreferences daily_quizz;

    /**
     * Per-user messages whose child keys are built as "notification+" or "advertisement+" followed
     * by the current uid.
     */
    private DatabaseReference personal_notification = _firebase.getReference("personal_notification");
    private ChildEventListener _personal_notification_child_listener;
    private Calendar cal = Calendar.getInstance();
    /**
     * Every child of this node and of allquiz is appended in order to a pair of parallel lists
     * declared further down.
     */
    private DatabaseReference quizqq = _firebase.getReference("quizqq");
    private ChildEventListener _quizqq_child_listener;
    private DatabaseReference allquiz = _firebase.getReference("allquiz");
    private ChildEventListener _allquiz_child_listener;
    /**
     * Holds the daily question under the child "dailyquiz", together with a read counter and one
     * answer counter per option letter.
     */
    private DatabaseReference dailyquizz = _firebase.getReference("dailyquizz");
    private ChildEventListener _dailyquizz_child_listener;
    private OnCompleteListener<Void> _auth_reset_password_listener;
    private OnCompleteListener<AuthResult> _auth_create_user_listener;
    private OnCompleteListener<AuthResult> _auth_sign_in_listener;
    private OnCompleteListener<AuthResult> auth_googleSignInListener;

    /**
     * Assigned "1.6" in initializeLogic and compared numerically against the server's "ver" value,
     * so it must stay a plain decimal number.
     */
    private String current_version = "";
    private String name = "";
    private String email = "";
    private String avatar = "";
    private String cor_secundaria = "";
    private String cor_primaria = "";
    private String uri = "";
    /**
     * Filled with the signed-in user's email in initializeLogic.
     */
    private String admin = "";
    private OnCompleteListener<AuthResult> auth_phoneAuthListener;
    private OnCompleteListener<Void> auth_updateProfileListener;
    /**
     * Scratch map for counter writes; each write assigns a fresh map, puts one or more entries,
     * passes it to updateChildren and then clears it.
     */
    private HashMap<String, Object> m = new HashMap<>();
    /**
     * Profile residency from the quizusers listener; stays "" until that callback delivers it, and
     * is then passed to the quiz screen as an extra.
     */
    private String residency = "";
    private String level = "";
    private String user_as_admin = "";
    private OnCompleteListener<Void> auth_updateEmailListener;
    private OnCompleteListener<Void> auth_updatePasswordListener;
    private OnCompleteListener<Void> auth_emailVerificationSentListener;
    private OnCompleteListener<Void> auth_deleteUserListener;
    private String date = "";
    private String time = "";
    private String token = "";
    private String serverKey = "";
    private String mytoken = "";
    private String notification_img = "";
    private String question_img = "";
    private String exp_img = "";
    private String answer = "";
    /**
     * selected holds the option letter the user tapped in the daily-quiz dialog and ans the
     * correct letter read from the server; the option handlers compare them to pick the green and
     * red backgrounds.
     */
    private String selected = "";
    private String ans = "";
    /**
     * ls and lm fill in step from quizqq, so index n of ls is the key of the map at index n of lm;
     * ss and mm pair up the same way for allquiz.
     */
    private ArrayList<String> ls = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> lm = new ArrayList<>();
    private ArrayList<String> ss = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> mm = new ArrayList<>();

    @Override
    protected void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        setContentView(R.layout.main_page);
        initialize(_savedInstanceState);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(MainPageActivity.this);
        _ad_unit_id = "ca-app-pub-3940256099942544/1033173712";
        // Registers an empty list of test device ids with the Mobile Ads SDK before any ad request
        // is built.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(new String[0]))
                .build());

        initializeLogic();
    }

    /**
     * Looks up every view and wires its handlers, then creates each database listener and attaches
     * it to its reference; the listeners fire only after onCreate returns, because Firebase
     * delivers callbacks on the main thread.
     */
    private void initialize(Bundle _savedInstanceState) {
        _app_bar = (AppBarLayout) findViewById(R.id._app_bar);
        _coordinator = (CoordinatorLayout) findViewById(R.id._coordinator);
        _toolbar = (Toolbar) findViewById(R.id._toolbar);
        setSupportActionBar(_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The drawer toggle built below installs its own navigation listener on the same toolbar,
        // and that listener replaces this one.
        _toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                onBackPressed();
            }
        });
        _fab = (FloatingActionButton) findViewById(R.id._fab);

        _drawer = (DrawerLayout) findViewById(R.id._drawer);
        // Passing the toolbar ties the hamburger icon to the drawer; syncState draws the icon in
        // the drawer's current open or closed state.
        ActionBarDrawerToggle _toggle = new ActionBarDrawerToggle(MainPageActivity.this, _drawer, _toolbar, R.string.app_name, R.string.app_name);
        _drawer.addDrawerListener(_toggle);
        _toggle.syncState();

        // Drawer views are looked up inside this container because the drawer layout reuses ids
        // from the main layout, such as cardview1; a search inside the container returns the
        // drawer's copy, while the activity-wide lookup returns the main screen's.
        LinearLayout _nav_view = (LinearLayout) findViewById(R.id._nav_view);

        vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear11 = (LinearLayout) findViewById(R.id.linear11);
        MCQs = (LinearLayout) findViewById(R.id.MCQs);
        startap = (LinearLayout) findViewById(R.id.startap);
        imageview15 = (ImageView) findViewById(R.id.imageview15);
        add_online = (LinearLayout) findViewById(R.id.add_online);
        linear12 = (LinearLayout) findViewById(R.id.linear12);
        smsb = (LinearLayout) findViewById(R.id.smsb);
        linear23 = (LinearLayout) findViewById(R.id.linear23);
        cardview1 = (CardView) findViewById(R.id.cardview1);
        linear2title = (LinearLayout) findViewById(R.id.linear2title);
        imageview1 = (ImageView) findViewById(R.id.imageview1);
        title = (TextView) findViewById(R.id.title);
        cardview6 = (CardView) findViewById(R.id.cardview6);
        linear22 = (LinearLayout) findViewById(R.id.linear22);
        imageview13 = (ImageView) findViewById(R.id.imageview13);
        textview13 = (TextView) findViewById(R.id.textview13);
        cardview7 = (CardView) findViewById(R.id.cardview7);
        linear24 = (LinearLayout) findViewById(R.id.linear24);
        imageview14 = (ImageView) findViewById(R.id.imageview14);
        textview14 = (TextView) findViewById(R.id.textview14);

        _drawer_profile_ui = (LinearLayout) _nav_view.findViewById(R.id.profile_ui);
        _drawer_linear7 = (LinearLayout) _nav_view.findViewById(R.id.linear7);
        _drawer_textview19 = (TextView) _nav_view.findViewById(R.id.textview19);
        _drawer_cardview1 = (CardView) _nav_view.findViewById(R.id.cardview1);
        _drawer_linear8 = (LinearLayout) _nav_view.findViewById(R.id.linear8);
        _drawer_linear_profile = (LinearLayout) _nav_view.findViewById(R.id.linear_profile);
        _drawer_linear_performance = (LinearLayout) _nav_view.findViewById(R.id.linear_performance);
        _drawer_linear_share = (LinearLayout) _nav_view.findViewById(R.id.linear_share);
        _drawer_linear_contact = (LinearLayout) _nav_view.findViewById(R.id.linear_contact);
        _drawer_materialbutton1 = (MaterialButton) _nav_view.findViewById(R.id.materialbutton1);
        _drawer_linear10 = (LinearLayout) _nav_view.findViewById(R.id.linear10);
        _drawer_img = (ImageView) _nav_view.findViewById(R.id.img);
        _drawer_linear9 = (LinearLayout) _nav_view.findViewById(R.id.linear9);
        _drawer_name = (TextView) _nav_view.findViewById(R.id.name);
        _drawer_imageview3 = (ImageView) _nav_view.findViewById(R.id.imageview3);
        _drawer_profile = (TextView) _nav_view.findViewById(R.id.profile);
        _drawer_imageview4 = (ImageView) _nav_view.findViewById(R.id.imageview4);
        _drawer_performance = (TextView) _nav_view.findViewById(R.id.performance);
        _drawer_imageview5 = (ImageView) _nav_view.findViewById(R.id.imageview5);
        _drawer_shareapp = (TextView) _nav_view.findViewById(R.id.shareapp);
        _drawer_imageview6 = (ImageView) _nav_view.findViewById(R.id.imageview6);
        _drawer_password = (TextView) _nav_view.findViewById(R.id.password);
        _drawer_textview18 = (TextView) _nav_view.findViewById(R.id.textview18);
        _drawer_version = (TextView) _nav_view.findViewById(R.id.version);
        CustomDialog = new AlertDialog.Builder(this);
        auth = FirebaseAuth.getInstance();
        // All files are private to the app; each one except fcm and user_information holds the
        // "seen" key used to show a message only once.
        notifications = getSharedPreferences("notifications", Activity.MODE_PRIVATE);
        advertisement = getSharedPreferences("advertisement", Activity.MODE_PRIVATE);
        Requestnetwork = new RequestNetwork(this);
        fcm = getSharedPreferences("fcm", Activity.MODE_PRIVATE);
        personal_notifications = getSharedPreferences("personalnotification", Activity.MODE_PRIVATE);
        personal_ad = getSharedPreferences("personal_ad", Activity.MODE_PRIVATE);
        user_information = getSharedPreferences("user_information", Activity.MODE_PRIVATE);
        daily_quizz = getSharedPreferences("daily_quizz", Activity.MODE_PRIVATE);

        // Returning true consumes the long press, so the click handler below does not also run
        // after a long press.
        imageview15.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View _view) {
                return true;
            }
        });

        imageview15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.setClass(getApplicationContext(), NotificationsActivity.class);
                startActivity(i);
            }
        });

        // Opens the quiz screen in play mode with the "nelson" source and the user's residency,
        // which is still "" if the profile callback has not arrived yet.
        linear12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.putExtra("type", "quiz");
                i.setClass(getApplicationContext(), McqsMainActivity.class);
                i.putExtra("mode", "play");
                i.putExtra("source", "nelson");
                i.putExtra("residency", residency);
                startActivity(i);
            }
        });

        // Same quiz launch with the "smsb" source; this tile is hidden in initializeLogic and
        // shown only for a Sudan residency.
        smsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.putExtra("type", "quiz");
                i.setClass(getApplicationContext(), McqsMainActivity.class);
                i.putExtra("mode", "play");
                i.putExtra("source", "smsb");
                startActivity(i);
            }
        });

        linear23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.putExtra("type", "quiz");
                i.setClass(getApplicationContext(), McqsMainActivity.class);
                i.putExtra("mode", "play");
                i.putExtra("source", "arab");
                startActivity(i);
            }
        });

        // Builds a fresh contact dialog on each tap, with a transparent window so only the
        // inflated layout's own shape shows; each option dismisses the dialog before opening its
        // external view intent.
        _fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final AlertDialog contact_us = new AlertDialog.Builder(MainPageActivity.this).create();
                View inflate = getLayoutInflater().inflate(R.layout.contact_us, null);
                contact_us.setView(inflate);
                contact_us.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                LinearLayout what = (LinearLayout) inflate.findViewById(R.id.what);
                LinearLayout tele = (LinearLayout) inflate.findViewById(R.id.tele);
                LinearLayout email = (LinearLayout) inflate.findViewById(R.id.email);

                contact_us.show();

                what.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        whatsapp.setAction(Intent.ACTION_VIEW);
                        whatsapp.setData(Uri.parse("https://wa.me/0000000000"));
                        startActivity(whatsapp);
                    }
                });

                tele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        telegram.setAction(Intent.ACTION_VIEW);
                        telegram.setData(Uri.parse("https://t.me/example_channel"));
                        startActivity(telegram);
                    }
                });

                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        mail.setAction(Intent.ACTION_VIEW);
                        // The address goes into a mailto URI, so a mail app opens with it as the
                        // recipient.
                        mail.setData(Uri.parse("mailto:" + "contact@mail.example"));
                        startActivity(mail);
                    }
                });
            }
        });

        // Only onChildAdded does any work here, so the update dialog can appear once per attach,
        // for the existing "app" child, and edits made while the screen is open are ignored.
        _update_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                // The chain of checks requires the child "app", a stored update flag whose text is
                // exactly "true", and a server version above the running one; for example a "ver"
                // of "1.7" parses as 1.7, which is above 1.6, so the dialog opens.
                if (_childKey.equals("app")) {
                    if (_childValue.containsKey("update")) {
                        if (_childValue.get("update").toString().equals("true")) {
                            if (Double.parseDouble(current_version) < Double.parseDouble(_childValue.get("ver").toString())) {
                                final AlertDialog sec = new AlertDialog.Builder(MainPageActivity.this).create();
                                View inflate = getLayoutInflater().inflate(R.layout.update_dialog, null);
                                sec.setView(inflate);
                                sec.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                                // Counts a view by adding one to the "read" value captured in this
                                // snapshot and writing it back as text, for example "41" becomes
                                // 42.0, then 42, then "42".
                                m = new HashMap<>();
                                m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                                update.child("app").updateChildren(m);
                                m.clear();

                                ImageView image = (ImageView) inflate.findViewById(R.id.image);
                                TextView title = (TextView) inflate.findViewById(R.id.title);
                                TextView features = (TextView) inflate.findViewById(R.id.features);
                                TextView size = (TextView) inflate.findViewById(R.id.size);
                                TextView later = (TextView) inflate.findViewById(R.id.later);
                                Button install = (Button) inflate.findViewById(R.id.install);

                                sec.show();

                                // A tap adds one to the "click" count from the same snapshot and
                                // opens DownloadActivity with the server's "url"; the dialog stays
                                // open underneath.
                                install.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        m = new HashMap<>();
                                        m.put("click", String.valueOf((long) (Double.parseDouble(_childValue.get("click").toString()) + 1)));
                                        update.child("app").updateChildren(m);
                                        m.clear();
                                        i.setClass(getApplicationContext(), DownloadActivity.class);
                                        i.putExtra("url", _childValue.get("url").toString());
                                        startActivity(i);
                                    }
                                });

                                // Only dismisses with a toast; nothing is stored, so the next
                                // launch that finds a newer version opens the dialog again.
                                later.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SketchwareUtil.showMessage(getApplicationContext(), "you need to uodate the app");
                                        sec.dismiss();
                                    }
                                });

                                // Each text is set only when its key exists, so missing keys leave
                                // the layout's default text in place.
                                if (_childValue.containsKey("title")) {
                                    title.setText(_childValue.get("title").toString());
                                }
                                if (_childValue.containsKey("size")) {
                                    size.setText(_childValue.get("size").toString());
                                }
                                if (_childValue.containsKey("whatsnew")) {
                                    features.setText(_childValue.get("whatsnew").toString());
                                }
                            }
                        }
                    }
                }
            }

            // Computes key and value and discards them; changes to existing children have no
            // visible effect.
            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            // The error code and message are read but not shown or logged, so a denied or
            // cancelled read passes silently.
            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        // Attaching fires onChildAdded once for each existing child and then for each child added
        // later.
        update.addChildEventListener(_update_child_listener);

        // Listens to the whole users node, so onChildAdded runs for every user's record and only
        // the one whose key matches the current uid is used.
        _quizusers_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                // getCurrentUser() must return a signed-in user here; the sign-out handler removes
                // this listener before signing out for that reason.
                if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    if (_childValue.containsKey("img")) {
                        avatar = _childValue.get("img").toString();
                        // Glide loads the stored image link asynchronously into the drawer avatar.
                        Glide.with(getApplicationContext()).load(Uri.parse(avatar)).into(_drawer_img);
                    }
                    if (_childValue.containsKey("name")) {
                        name = _childValue.get("name").toString();
                        _drawer_name.setText(name);
                    }
                    if (_childValue.containsKey("residency")) {
                        residency = _childValue.get("residency").toString();
                        // The residency is also saved to user_information so other screens can
                        // read it without waiting for this listener.
                        user_information.edit().putString("residency", _childValue.get("residency").toString()).commit();
                        // Matches only the two spellings "Sudan" and "sudan"; any other casing
                        // leaves the tile hidden.
                        if (residency.equals("Sudan") || residency.equals("sudan")) {
                            smsb.setVisibility(View.VISIBLE);
                        }

                    }
                    if (_childValue.containsKey("level")) {
                        level = _childValue.get("level").toString();
                    }
                    if (_childValue.containsKey("admin")) {
                        user_as_admin = _childValue.get("admin").toString();
                    }
                    email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
                    // The profile counts as incomplete when any of avatar, residency, name or
                    // level is still empty, either because the record lacks that key or its stored
                    // value is empty; the dialog then offers to open the profile setup screen.
                    if (avatar.equals("") || residency.equals("") || name.equals("") || level.equals("")) {
                        final AlertDialog sec = new AlertDialog.Builder(MainPageActivity.this).create();
                        View inflate = getLayoutInflater().inflate(R.layout.update_details, null);
                        sec.setView(inflate);
                        sec.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        TextView title = (TextView) inflate.findViewById(R.id.title);
                        TextView later = (TextView) inflate.findViewById(R.id.later);
                        Button install = (Button) inflate.findViewById(R.id.install);

                        sec.show();

                        title.setText("your infrmation is not compelete please update your information ");

                        // Starts the profile setup screen through the shared intent without
                        // dismissing the dialog.
                        install.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                i.setClass(getApplicationContext(), SetprofileimageActivity.class);
                                startActivity(i);
                            }
                        });

                        later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sec.dismiss();
                            }
                        });
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        quizusers.addChildEventListener(_quizusers_child_listener);

        // Handles two children of the notification node, each showing an ad_view dialog at most
        // once for each distinct "key" value.
        _notification_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                // The broadcast dialog requires a "key" entry and opens only when that key differs
                // from the one stored as seen.
                if (_childKey.equals("notification")) {
                    if (_childValue.containsKey("key")) {
                        if (!_childValue.get("key").toString().equals(notifications.getString("seen", ""))) {
                            // The key is saved before the dialog shows, so a recreated activity or
                            // repeated delivery does not open it a second time.
                            notifications.edit().putString("seen", _childValue.get("key").toString()).commit();

                            m = new HashMap<>();
                            // The read counter comes from this snapshot, so it reflects the count
                            // at delivery plus one; "read" must be present or parsing fails.
                            m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                            notification.child("notification").updateChildren(m);
                            m.clear();

                            final AlertDialog alert = new AlertDialog.Builder(MainPageActivity.this).create();
                            View inflate = getLayoutInflater().inflate(R.layout.ad_view, null);
                            alert.setView(inflate);
                            alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            ImageView img = (ImageView) inflate.findViewById(R.id.img);
                            TextView title = (TextView) inflate.findViewById(R.id.title);
                            TextView message = (TextView) inflate.findViewById(R.id.message);
                            TextView link = (TextView) inflate.findViewById(R.id.link);
                            TextView later = (TextView) inflate.findViewById(R.id.later);
                            Button install = (Button) inflate.findViewById(R.id.install);

                            alert.show();

                            // Does something only when the message names a "source"; it then
                            // counts a click and opens that quiz source in play mode, leaving the
                            // dialog open.
                            install.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (_childValue.containsKey("source")) {
                                        m = new HashMap<>();
                                        m.put("click", String.valueOf((long) (Double.parseDouble(_childValue.get("click").toString()) + 1)));
                                        notification.child("notification").updateChildren(m);
                                        m.clear();
                                        i.putExtra("type", "quiz");
                                        i.setClass(getApplicationContext(), McqsMainActivity.class);
                                        i.putExtra("mode", "play");
                                        i.putExtra("source", _childValue.get("source").toString());
                                        startActivity(i);
                                    }
                                }
                            });

                            // Resetting seen to "" makes the same message show again the next time
                            // its child is delivered.
                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                    notifications.edit().putString("seen", "").commit();
                                }
                            });

                            if (_childValue.containsKey("message")) {
                                message.setText(_childValue.get("message").toString());
                            }

                            // The link line is always blanked for this message type; only
                            // advertisements show a link.
                            link.setText("");

                            if (_childValue.containsKey("title")) {
                                title.setText(_childValue.get("title").toString());
                            }
                            // The image is loaded by Glide and made pinch-zoomable with
                            // PhotoViewAttacher; notification_img keeps the last link or "" when
                            // none is given.
                            if (_childValue.containsKey("img")) {
                                notification_img = _childValue.get("img").toString();
                                Glide.with(getApplicationContext()).load(Uri.parse(notification_img)).into(img);
                                PhotoViewAttacher pAttacher;
                                pAttacher = new PhotoViewAttacher(img);
                                pAttacher.update();
                            } else {
                                notification_img = "";
                            }
                        }
                    }
                }
                // Here the key is read without a containsKey check, so this child must carry "key"
                // and "read"; the flow otherwise mirrors the notification branch with its own seen
                // store.
                if (_childKey.equals("advertisement")) {
                    if (!_childValue.get("key").toString().equals(advertisement.getString("seen", ""))) {
                        advertisement.edit().putString("seen", _childValue.get("key").toString()).commit();

                        m = new HashMap<>();
                        m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                        notification.child("advertisement").updateChildren(m);
                        m.clear();

                        final AlertDialog alert = new AlertDialog.Builder(MainPageActivity.this).create();
                        View inflate = getLayoutInflater().inflate(R.layout.ad_view, null);
                        alert.setView(inflate);
                        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        ImageView img = (ImageView) inflate.findViewById(R.id.img);
                        TextView title = (TextView) inflate.findViewById(R.id.title);
                        TextView message = (TextView) inflate.findViewById(R.id.message);
                        TextView link = (TextView) inflate.findViewById(R.id.link);
                        TextView later = (TextView) inflate.findViewById(R.id.later);
                        Button install = (Button) inflate.findViewById(R.id.install);

                        alert.show();

                        install.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (_childValue.containsKey("link")) {
                                    ad.setAction(Intent.ACTION_VIEW);
                                    ad.setData(Uri.parse("https://" + _childValue.get("link").toString()));
                                    startActivity(ad);
                                    m = new HashMap<>();
                                    m.put("click", String.valueOf((long) (Double.parseDouble(_childValue.get("click").toString()) + 1)));
                                    notification.child("advertisement").updateChildren(m);
                                    m.clear();
                                }
                            }
                        });

                        // Clearing seen lets this advertisement show again on a later delivery.
                        later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                advertisement.edit().putString("seen", "").commit();
                            }
                        });

                        if (_childValue.containsKey("title")) {
                            title.setText(_childValue.get("title").toString());
                        }
                        if (_childValue.containsKey("message")) {
                            message.setText(_childValue.get("message").toString());
                        }
                        if (_childValue.containsKey("link")) {
                            link.setText(_childValue.get("link").toString());
                        }
                        if (_childValue.containsKey("img")) {
                            notification_img = _childValue.get("img").toString();
                            Glide.with(getApplicationContext()).load(Uri.parse(notification_img)).into(img);
                            PhotoViewAttacher pAttacher;
                            pAttacher = new PhotoViewAttacher(img);
                            pAttacher.update();
                        } else {
                            notification_img = "";
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        notification.addChildEventListener(_notification_child_listener);

        _Requestnetwork_request_listener = new RequestNetwork.RequestListener() {
            @Override
            public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {

            }

            @Override
            public void onErrorResponse(String _param1, String _param2) {

            }
        };

        // Same once-per-key dialogs as the broadcast listener, but for children named after the
        // current user's uid, with separate seen stores for notifications and advertisements.
        _personal_notification_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                // The child name is built as "notification+" followed by the uid, so each user
                // only reacts to their own entry.
                if (_childKey.equals("notification+" + FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    if (_childValue.containsKey("key")) {
                        if (!_childValue.get("key").toString().equals(personal_notifications.getString("seen", ""))) {
                            personal_notifications.edit().putString("seen", _childValue.get("key").toString()).commit();

                            m = new HashMap<>();
                            m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                            // The counter is written back under the same uid-based child name that
                            // was matched above.
                            personal_notification.child("notification+" + FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
                            m.clear();

                            final AlertDialog alert = new AlertDialog.Builder(MainPageActivity.this).create();
                            View inflate = getLayoutInflater().inflate(R.layout.ad_view, null);
                            alert.setView(inflate);
                            alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            ImageView img = (ImageView) inflate.findViewById(R.id.img);
                            TextView title = (TextView) inflate.findViewById(R.id.title);
                            TextView message = (TextView) inflate.findViewById(R.id.message);
                            TextView link = (TextView) inflate.findViewById(R.id.link);
                            TextView later = (TextView) inflate.findViewById(R.id.later);
                            Button install = (Button) inflate.findViewById(R.id.install);

                            alert.show();

                            install.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (_childValue.containsKey("source")) {
                                        m = new HashMap<>();
                                        m.put("click", String.valueOf((long) (Double.parseDouble(_childValue.get("click").toString()) + 1)));
                                        personal_notification.child("notification+" + FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
                                        m.clear();
                                        i.putExtra("type", "quiz");
                                        i.setClass(getApplicationContext(), McqsMainActivity.class);
                                        i.putExtra("mode", "play");
                                        i.putExtra("source", _childValue.get("source").toString());
                                        startActivity(i);
                                    }
                                }
                            });

                            later.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alert.dismiss();
                                    personal_notifications.edit().putString("seen", "").commit();
                                }
                            });

                            if (_childValue.containsKey("title")) {
                                title.setText(_childValue.get("title").toString());
                            }
                            if (_childValue.containsKey("message")) {
                                message.setText(_childValue.get("message").toString());
                            }
                            // This personal notification dialog does not load an image; the img
                            // view keeps its layout default.
                            link.setText("");
                        }
                    }
                }
                // Like the broadcast advertisement, this branch reads "key" and "read" without
                // checking for them first.
                if (_childKey.equals("advertisement+" + FirebaseAuth.getInstance().getCurrentUser().getUid())) {
                    if (!_childValue.get("key").toString().equals(personal_ad.getString("seen", ""))) {
                        personal_ad.edit().putString("seen", _childValue.get("key").toString()).commit();

                        m = new HashMap<>();
                        m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                        personal_notification.child("advertisement+" + FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
                        m.clear();

                        final AlertDialog alert = new AlertDialog.Builder(MainPageActivity.this).create();
                        View inflate = getLayoutInflater().inflate(R.layout.ad_view, null);
                        alert.setView(inflate);
                        alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                        ImageView img = (ImageView) inflate.findViewById(R.id.img);
                        TextView title = (TextView) inflate.findViewById(R.id.title);
                        TextView message = (TextView) inflate.findViewById(R.id.message);
                        TextView link = (TextView) inflate.findViewById(R.id.link);
                        TextView later = (TextView) inflate.findViewById(R.id.later);
                        Button install = (Button) inflate.findViewById(R.id.install);

                        alert.show();

                        install.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (_childValue.containsKey("link")) {
                                    ad.setAction(Intent.ACTION_VIEW);
                                    ad.setData(Uri.parse("https://" + _childValue.get("link").toString()));
                                    startActivity(ad);
                                    m = new HashMap<>();
                                    m.put("click", String.valueOf((long) (Double.parseDouble(_childValue.get("click").toString()) + 1)));
                                    personal_notification.child("advertisement+" + FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
                                    m.clear();
                                }
                            }
                        });

                        later.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                                personal_ad.edit().putString("seen", "").commit();
                            }
                        });

                        if (_childValue.containsKey("title")) {
                            title.setText(_childValue.get("title").toString());
                        }
                        if (_childValue.containsKey("message")) {
                            message.setText(_childValue.get("message").toString());
                        }
                        if (_childValue.containsKey("link")) {
                            link.setText(_childValue.get("link").toString());
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        personal_notification.addChildEventListener(_personal_notification_child_listener);

        // Appends every child's key and value in delivery order, so ls and lm stay the same length
        // and aligned by index.
        _quizqq_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                ls.add(_childKey);
                lm.add(_childValue);
            }

            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        quizqq.addChildEventListener(_quizqq_child_listener);

        // Fills ss and mm the same way from allquiz, one key and one map for each child.
        _allquiz_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                ss.add(_childKey);
                mm.add(_childValue);
            }

            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        allquiz.addChildEventListener(_allquiz_child_listener);

        // Shows the daily question once for each new "key" in the "dailyquiz" child, records a
        // read, and lets the user answer once with immediate colouring and an explanation.
        _dailyquizz_child_listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
                if (_childKey.equals("dailyquiz")) {
                    if (_childValue.containsKey("key")) {
                        // Opens only when the server key differs from the stored one; the key is
                        // saved at once so the question is not offered again on a later launch.
                        if (!_childValue.get("key").toString().equals(daily_quizz.getString("seen", ""))) {
                            daily_quizz.edit().putString("seen", _childValue.get("key").toString()).commit();

                            final AlertDialog alert = new AlertDialog.Builder(MainPageActivity.this).create();
                            View inflate = getLayoutInflater().inflate(R.layout.dailyquiz, null);
                            alert.setView(inflate);
                            alert.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                            Button done = (Button) inflate.findViewById(R.id.done);
                            TextView q = (TextView) inflate.findViewById(R.id.q);
                            TextView a1 = (TextView) inflate.findViewById(R.id.a1);
                            TextView a2 = (TextView) inflate.findViewById(R.id.a2);
                            TextView a3 = (TextView) inflate.findViewById(R.id.a3);
                            TextView a4 = (TextView) inflate.findViewById(R.id.a4);
                            TextView a5 = (TextView) inflate.findViewById(R.id.a5);
                            // This local TextView hides the answer String field inside the
                            // dialog's handlers, so answer there refers to the view.
                            final TextView answer = (TextView) inflate.findViewById(R.id.answer);
                            final LinearLayout bg = (LinearLayout) inflate.findViewById(R.id.question);
                            // Elevation is given in pixels here, not dp.
                            bg.setElevation(9);
                            final LinearLayout button_a1 = (LinearLayout) inflate.findViewById(R.id.button_a1);
                            final LinearLayout button_a2 = (LinearLayout) inflate.findViewById(R.id.button_a2);
                            final LinearLayout button_a3 = (LinearLayout) inflate.findViewById(R.id.button_a3);
                            final LinearLayout button_a4 = (LinearLayout) inflate.findViewById(R.id.button_a4);
                            final LinearLayout button_a5 = (LinearLayout) inflate.findViewById(R.id.button_a5);
                            final LinearLayout explanation = (LinearLayout) inflate.findViewById(R.id.explanation);
                            final TextView exp = (TextView) inflate.findViewById(R.id.exp);
                            final ImageView img1 = (ImageView) inflate.findViewById(R.id.img1);
                            final ImageView img2 = (ImageView) inflate.findViewById(R.id.img2);

                            // With cancel off, back and outside taps do nothing, so the done
                            // button, shown only after an answer, is the way to close the dialog.
                            alert.setCancelable(false);

                            // Every option row starts hidden and is shown only when its letter key
                            // a to e exists, so a question with keys a, b and c shows three rows.
                            button_a1.setVisibility(View.GONE);
                            button_a2.setVisibility(View.GONE);
                            button_a3.setVisibility(View.GONE);
                            button_a4.setVisibility(View.GONE);
                            button_a5.setVisibility(View.GONE);
                            img1.setVisibility(View.GONE);
                            done.setVisibility(View.GONE);

                            alert.show();

                            // Counts the view from this snapshot's "read" value plus one.
                            m = new HashMap<>();
                            m.put("read", String.valueOf((long) (Double.parseDouble(_childValue.get("read").toString()) + 1)));
                            dailyquizz.child("dailyquiz").updateChildren(m);
                            m.clear();

                            if (_childValue.containsKey("question")) {
                                q.setText(_childValue.get("question").toString());
                                // The anonymous GradientDrawable subclass adds getIns(radius,
                                // fill, strokeWidth, strokeColor), which sets all four and returns
                                // itself so it can be passed inline; here it gives a 15 px radius,
                                // white fill and 3 px black stroke.
                                bg.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                            }

                            if (_childValue.containsKey("a")) {
                                a1.setText(_childValue.get("a").toString());
                                button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                button_a1.setVisibility(View.VISIBLE);
                            }
                            if (_childValue.containsKey("b")) {
                                a2.setText(_childValue.get("b").toString());
                                button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                button_a2.setVisibility(View.VISIBLE);
                            }
                            if (_childValue.containsKey("c")) {
                                a3.setText(_childValue.get("c").toString());
                                button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                button_a3.setVisibility(View.VISIBLE);
                            }
                            if (_childValue.containsKey("d")) {
                                a4.setText(_childValue.get("d").toString());
                                button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                button_a4.setVisibility(View.VISIBLE);
                            }
                            if (_childValue.containsKey("e")) {
                                a5.setText(_childValue.get("e").toString());
                                button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                button_a5.setVisibility(View.VISIBLE);
                            }
                            // ans is a field, so when the question has no "answer" key it keeps
                            // whatever value it had before.
                            if (_childValue.containsKey("answer")) {
                                ans = _childValue.get("answer").toString();
                            }
                            // The question image is zoomable and the view is shown only when
                            // "question_img" exists; otherwise img1 stays hidden.
                            if (_childValue.containsKey("question_img")) {
                                question_img = _childValue.get("question_img").toString();
                                Glide.with(getApplicationContext()).load(Uri.parse(question_img)).into(img1);
                                PhotoViewAttacher pAttacher;
                                pAttacher = new PhotoViewAttacher(img1);
                                pAttacher.update();
                                img1.setVisibility(View.VISIBLE);
                            } else {
                                question_img = "";
                            }
                            // Each option handler follows the same steps: count the pick, show the
                            // explanation if given, paint the correct option green, and paint the
                            // picked one red when it differs; then all options are disabled and
                            // done is shown.
                            button_a1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    // Disabling every option first means a second tap cannot add
                                    // another count.
                                    button_a1.setEnabled(false);
                                    button_a2.setEnabled(false);
                                    button_a3.setEnabled(false);
                                    button_a4.setEnabled(false);
                                    button_a5.setEnabled(false);
                                    done.setVisibility(View.VISIBLE);

                                    m = new HashMap<>();
                                    // Adds one to "answer A" from the snapshot captured when the
                                    // dialog opened; the key must exist on the server or parsing
                                    // fails.
                                    m.put("answer A", String.valueOf((long) (Double.parseDouble(_childValue.get("answer A").toString()) + 1)));
                                    dailyquizz.child("dailyquiz").updateChildren(m);
                                    m.clear();

                                    // The explanation text and "correct answer is : " line appear
                                    // only when "exp" exists, and the box gets the same white
                                    // rounded background as the question.
                                    if (_childValue.containsKey("exp")) {
                                        exp.setText(_childValue.get("exp").toString());
                                        answer.setText("correct answer is : " + ans);
                                        explanation.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                    }
                                    // The explanation image is loaded and made zoomable when
                                    // present; otherwise exp_img is set to "".
                                    if(_childValue.containsKey("exp_img")){
                                        exp_img = _childValue.get("exp_img").toString();
                                        Glide.with(getApplicationContext()).load(Uri.parse(exp_img)).into(img2);
                                        PhotoViewAttacher pAttacher;
                                        pAttacher = new PhotoViewAttacher(img2);
                                        pAttacher.update();
                                    } else {
                                        exp_img = "";
                                    }
                                    selected = "a";
                                    // Exactly one of these five checks matches a valid ans, so the
                                    // correct option gets a green fill with a blue stroke.
                                    if (ans.equals("a")) {
                                        button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("b")) {
                                        button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("c")) {
                                        button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("d")) {
                                        button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("e")) {
                                        button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    // For a wrong pick the tapped option turns red; for example
                                    // with ans "c" and a tap on the first option, the third row
                                    // ends green and the first red.
                                    if (!selected.equals(ans)) {
                                        if (selected.equals("a")) {
                                            button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("b")) {
                                            button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("c")) {
                                            button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("e")) {
                                            button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("d")) {
                                            button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                    }
                                }
                            });
                            // Same flow as the first option with "answer B" and letter "b", except
                            // the options are disabled at the end rather than first.
                            button_a2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    m = new HashMap<>();
                                    // Increments the stored count for option B, read from the
                                    // snapshot taken when the dialog opened.
                                    m.put("answer B", String.valueOf((long) (Double.parseDouble(_childValue.get("answer B").toString()) + 1)));
                                    dailyquizz.child("dailyquiz").updateChildren(m);
                                    m.clear();
                                    if (_childValue.containsKey("exp")) {
                                        exp.setText(_childValue.get("exp").toString());
                                        answer.setText("correct answer is : " + ans);
                                        explanation.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                    }
                                    if(_childValue.containsKey("exp_img")){
                                        exp_img = _childValue.get("exp_img").toString();
                                        Glide.with(getApplicationContext()).load(Uri.parse(exp_img)).into(img2);
                                        PhotoViewAttacher pAttacher;
                                        pAttacher = new PhotoViewAttacher(img2);
                                        pAttacher.update();
                                    } else {
                                        exp_img="";
                                    }
                                    selected = "b";
                                    if (ans.equals("a")) {
                                        button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("b")) {
                                        button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("c")) {
                                        button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("d")) {
                                        button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("e")) {
                                        button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if (!selected.equals(ans)) {
                                        if (selected.equals("a")) {
                                            button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("b")) {
                                            button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("c")) {
                                            button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("e")) {
                                            button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("d")) {
                                            button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                    }
                                    button_a1.setEnabled(false);
                                    button_a2.setEnabled(false);
                                    button_a3.setEnabled(false);
                                    button_a4.setEnabled(false);
                                    button_a5.setEnabled(false);
                                    done.setVisibility(View.VISIBLE);
                                }
                            });
                            // Handles option C with the "answer C" counter and letter "c".
                            button_a3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    m = new HashMap<>();
                                    m.put("answer C", String.valueOf((long) (Double.parseDouble(_childValue.get("answer C").toString()) + 1)));
                                    dailyquizz.child("dailyquiz").updateChildren(m);
                                    m.clear();
                                    if (_childValue.containsKey("exp")) {
                                        exp.setText(_childValue.get("exp").toString());
                                        answer.setText("correct answer is : " + ans);
                                        explanation.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                    }
                                    if(_childValue.containsKey("exp_img")){
                                        exp_img = _childValue.get("exp_img").toString();
                                        Glide.with(getApplicationContext()).load(Uri.parse(exp_img)).into(img2);
                                        PhotoViewAttacher pAttacher;
                                        pAttacher = new PhotoViewAttacher(img2);
                                        pAttacher.update();
                                    } else {
                                        exp_img = "";
                                    }
                                    selected = "c";
                                    if (ans.equals("a")) {
                                        button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("b")) {
                                        button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("c")) {
                                        button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("d")) {
                                        button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("e")) {
                                        button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if (!selected.equals(ans)) {
                                        if (selected.equals("a")) {
                                            button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("b")) {
                                            button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("c")) {
                                            button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("e")) {
                                            button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("d")) {
                                            button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                    }
                                    button_a1.setEnabled(false);
                                    button_a2.setEnabled(false);
                                    button_a3.setEnabled(false);
                                    button_a4.setEnabled(false);
                                    button_a5.setEnabled(false);
                                    done.setVisibility(View.VISIBLE);
                                }
                            });
                            // Handles option D with the "answer D" counter and letter "d".
                            button_a4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    m = new HashMap<>();
                                    m.put("answer D", String.valueOf((long) (Double.parseDouble(_childValue.get("answer D").toString()) + 1)));
                                    dailyquizz.child("dailyquiz").updateChildren(m);
                                    m.clear();
                                    if (_childValue.containsKey("exp")) {
                                        exp.setText(_childValue.get("exp").toString());
                                        answer.setText("correct answer is : " + ans);
                                        explanation.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                    }
                                    if(_childValue.containsKey("exp_img")){
                                        exp_img = _childValue.get("exp_img").toString();
                                        Glide.with(getApplicationContext()).load(Uri.parse(exp_img)).into(img2);
                                        PhotoViewAttacher pAttacher;
                                        pAttacher = new PhotoViewAttacher(img2);
                                        pAttacher.update();
                                    } else {
                                        exp_img = "";
                                    }
                                    selected = "d";
                                    if (ans.equals("a")) {
                                        button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("b")) {
                                        button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("c")) {
                                        button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("d")) {
                                        button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("e")) {
                                        button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if (!selected.equals(ans)) {
                                        if (selected.equals("a")) {
                                            button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("b")) {
                                            button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("c")) {
                                            button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("e")) {
                                            button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("d")) {
                                            button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                    }
                                    button_a1.setEnabled(false);
                                    button_a2.setEnabled(false);
                                    button_a3.setEnabled(false);
                                    button_a4.setEnabled(false);
                                    button_a5.setEnabled(false);
                                    done.setVisibility(View.VISIBLE);
                                }
                            });
                            // Handles option E with the "answer E" counter and letter "e".
                            button_a5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    m = new HashMap<>();
                                    m.put("answer E", String.valueOf((long) (Double.parseDouble(_childValue.get("answer E").toString()) + 1)));
                                    dailyquizz.child("dailyquiz").updateChildren(m);
                                    m.clear();
                                    if (_childValue.containsKey("exp")) {
                                        exp.setText(_childValue.get("exp").toString());
                                        answer.setText("correct answer is : " + ans);
                                        explanation.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, Color.WHITE, 3, 0xFF000000));
                                    }
                                    if(_childValue.containsKey("exp_img")){
                                        exp_img = _childValue.get("exp_img").toString();
                                        Glide.with(getApplicationContext()).load(Uri.parse(exp_img)).into(img2);
                                        PhotoViewAttacher pAttacher;
                                        pAttacher = new PhotoViewAttacher(img2);
                                        pAttacher.update();
                                    } else {
                                        exp_img = "";
                                    }
                                    selected = "e";
                                    if (ans.equals("a")) {
                                        button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("b")) {
                                        button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("c")) {
                                        button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("d")) {
                                        button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if(ans.equals("e")) {
                                        button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFF00CC6A, 3, 0xFF2196F3));
                                    }
                                    if (!selected.equals(ans)) {
                                        if (selected.equals("a")) {
                                            button_a1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("b")) {
                                            button_a2.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("c")) {
                                            button_a3.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("e")) {
                                            button_a5.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                        if(selected.equals("d")) {
                                            button_a4.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b, int c, int d) { setCornerRadius(a); setColor(b); setStroke(c, d); return this; } }.getIns(15, 0xFFF44336, 3, 0xFF2196F3));
                                        }
                                    }
                                    button_a1.setEnabled(false);
                                    button_a2.setEnabled(false);
                                    button_a3.setEnabled(false);
                                    button_a4.setEnabled(false);
                                    button_a5.setEnabled(false);
                                    done.setVisibility(View.VISIBLE);
                                }
                            });
                            // Appears only after an answer, and is the one control that closes the
                            // non-cancelable dialog.
                            done.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View vi) {
                                    alert.dismiss();
                                }
                            });
                        }
                    }
                }
            }

            // Only onChildAdded acts, so a new question pushed while the screen is open is picked
            // up only if it arrives as a new child.
            @Override
            public void onChildChanged(DataSnapshot _param1, String _param2) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onChildMoved(DataSnapshot _param1, String _param2) {

            }

            @Override
            public void onChildRemoved(DataSnapshot _param1) {
                GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {
                };
                final String _childKey = _param1.getKey();
                final HashMap<String, Object> _childValue = _param1.getValue(_ind);
            }

            @Override
            public void onCancelled(DatabaseError _param1) {
                final int _errorCode = _param1.getCode();
                final String _errorMessage = _param1.getMessage();
            }
        };
        dailyquizz.addChildEventListener(_dailyquizz_child_listener);

        // Drawer entries reuse the shared intent to open the profile and overall performance
        // screens.
        _drawer_linear_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.setClass(getApplicationContext(), ProfileActivity.class);
                startActivity(i);
            }
        });

        _drawer_linear_performance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                i.setClass(getApplicationContext(), OverAllPerformanceActivity.class);
                startActivity(i);
            }
        });

        // Shares the installed APK file through the app's FileProvider with read permission
        // granted to the receiving app.
        _drawer_linear_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                String packageName = getApplicationContext().getPackageName();
                String appFile = "easy pedia MCQs.apk";
                try {
                    // publicSourceDir is the path of the installed APK; if the lookup throws,
                    // appFile keeps the plain file name and a toast shows the exception.
                    appFile = getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).applicationInfo.publicSourceDir;
                } catch (Exception e) {
                    showMessage(e.toString());
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("*/*");
                // The authority must equal the package name plus ".provider", as declared for the
                // FileProvider, or no URI can be built.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), packageName + ".provider", new File(appFile)));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Try The Easiest Way To Practise Pediatric MCQs"));
            }
        });

        // Opens the same contact dialog as the floating button.
        _drawer_linear_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final AlertDialog contact_us = new AlertDialog.Builder(MainPageActivity.this).create();
                View inflate = getLayoutInflater().inflate(R.layout.contact_us, null);
                contact_us.setView(inflate);
                contact_us.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                LinearLayout what = (LinearLayout) inflate.findViewById(R.id.what);
                LinearLayout tele = (LinearLayout) inflate.findViewById(R.id.tele);
                LinearLayout email = (LinearLayout) inflate.findViewById(R.id.email);

                contact_us.show();

                what.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        whatsapp.setAction(Intent.ACTION_VIEW);
                        whatsapp.setData(Uri.parse("https://wa.me/0000000000"));
                        startActivity(whatsapp);
                    }
                });

                tele.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        telegram.setAction(Intent.ACTION_VIEW);
                        telegram.setData(Uri.parse("https://t.me/example_channel"));
                        startActivity(telegram);
                    }
                });

                email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_us.dismiss();
                        mail.setAction(Intent.ACTION_VIEW);
                        mail.setData(Uri.parse("mailto:" + "contact@mail.example"));
                        startActivity(mail);
                    }
                });
            }
        });

        // Asks for confirmation before signing out; a no answer only dismisses the dialog.
        _drawer_materialbutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                final AlertDialog out = new AlertDialog.Builder(MainPageActivity.this).create();
                View inflate = getLayoutInflater().inflate(R.layout.confirm_exit, null);
                out.setView(inflate);
                out.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

                TextView yes = (TextView) inflate.findViewById(R.id.yes);
                TextView no = (TextView) inflate.findViewById(R.id.no);

                out.show();

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listeners that read the signed-in user stop before it signs out;
                        // then MainActivity starts through the shared intent and this one finishes.
                        quizusers.removeEventListener(_quizusers_child_listener);
                        personal_notification.removeEventListener(_personal_notification_child_listener);
                        FirebaseAuth.getInstance().signOut();
                        out.dismiss();
                        i.setClass(getApplicationContext(), MainActivity.class);
                        startActivity(i);
                        finish();
                    }
                });

                no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        out.dismiss();
                    }
                });

                // This write runs as soon as the dialog opens, whatever the user then chooses.
                fcm.edit().putString("fcm", "false").commit();
            }
        });

        // The auth listeners each read success and an error message that falls back to "" when the
        // task has no exception, and do nothing else with them.
        auth_updateEmailListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_updatePasswordListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_deleteUserListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_updateProfileListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        _auth_create_user_listener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        _auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                final boolean _success = task.isSuccessful();
                final String _errorMessage = task.getException() != null ? task.getException().getMessage() : "";

            }
        };

        _auth_reset_password_listener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                final boolean _success = task.isSuccessful();

            }
        };
    }

    /**
     * Runs once after initialize, setting the version, styling and animating the tiles, writing
     * the visit to the user's record, hiding the Sudan-only tile and starting the ad SDKs.
     */
    private void initializeLogic() {
        _FabColourchange("#FFFFFF");
        current_version = "1.6";
        _drawer_version.setText(current_version);
        // A signed-in user is required here; getCurrentUser() returning null would throw before
        // the rest runs.
        admin = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        ((ViewGroup) linear11.getParent()).removeView(linear11);
        // A view may have only one parent, so linear11 is first removed from its layout parent
        // before it is added into the toolbar.
        _toolbar.addView(linear11);
        // The drawer is set to 258 dp; on a screen with density 2.0 that is 516 px.
        _setDrawerWidth(258);
        // Two-argument variant of the inline GradientDrawable helper: 15 px corners and a white
        // fill with no stroke.
        linear12.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, Color.WHITE));
        _ClickAnimation(true, 50, linear12);
        linear12.setElevation(7);
        linear23.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, Color.WHITE));
        linear23.setElevation(7);
        smsb.setBackground(new GradientDrawable() { public GradientDrawable getIns(int a, int b) { setCornerRadius(a); setColor(b); return this; } }.getIns(15, Color.WHITE));
        smsb.setElevation(7);
        _ClickAnimation(true, 50, linear23);
        _ClickAnimation(true, 50, smsb);

        cal = Calendar.getInstance();
        // Formats the day in year-month-day order with the device's default locale.
        date = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
        // "HH" is the 24-hour clock. Date and time use the device's default time zone.
        time = new SimpleDateFormat("HH:mm:ss").format(cal.getTime());

        // Records the date, time and app version of this visit on the user's own child;
        // updateChildren leaves the other profile fields in place.
        m = new HashMap<>();
        m.put("date", date);
        m.put("time", time);
        m.put("ver", current_version);
        quizusers.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
        m.clear();

        // Hidden here and shown again only by the profile listener, which runs later, when the
        // residency is Sudan.
        smsb.setVisibility(View.GONE);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Adds a full-width StartApp banner into the startap container.
        Banner startAppBanner = new Banner(this);
        startAppBanner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        startap.addView(startAppBanner);

        // Initialize the Google Mobile Ads SDK
        _rewarded_video_ads();
         _interstitial_ads();
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
        // This AdView gets listeners but no ad unit, size or request here, and is not added to any
        // layout; _Banner_ads builds its own.
        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Detaches all seven listeners so no callback runs against this finished activity or opens a
     * dialog on it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        update.removeEventListener(_update_child_listener);
        quizusers.removeEventListener(_quizusers_child_listener);
        notification.removeEventListener(_notification_child_listener);
        personal_notification.removeEventListener(_personal_notification_child_listener);
        quizqq.removeEventListener(_quizqq_child_listener);
        allquiz.removeEventListener(_allquiz_child_listener);
        dailyquizz.removeEventListener(_dailyquizz_child_listener);
    }

    /**
     * Left empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Shrinks the view to 90 percent on touch down and restores it on touch up over the given
     * milliseconds; returning false lets the normal click still fire.
     */
    public void _ClickAnimation(final boolean _ripple, final double _animDuration, final View _view) {
        _view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View _v, MotionEvent _event) {
                switch (_event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        ObjectAnimator scaleX_down = new ObjectAnimator();
                        scaleX_down.setTarget(_view);
                        scaleX_down.setPropertyName("scaleX");
                        scaleX_down.setFloatValues(0.9f);
                        scaleX_down.setDuration((int) _animDuration);
                        scaleX_down.start();

                        ObjectAnimator scaleY_down = new ObjectAnimator();
                        scaleY_down.setTarget(_view);
                        scaleY_down.setPropertyName("scaleY");
                        scaleY_down.setFloatValues(0.9f);
                        scaleY_down.setDuration((int) _animDuration);
                        scaleY_down.start();
                        break;

                    case MotionEvent.ACTION_UP:

                        ObjectAnimator scaleX_up = new ObjectAnimator();
                        scaleX_up.setTarget(_view);
                        scaleX_up.setPropertyName("scaleX");
                        scaleX_up.setFloatValues(1f);
                        scaleX_up.setDuration((int) _animDuration);
                        scaleX_up.start();

                        ObjectAnimator scaleY_up = new ObjectAnimator();
                        scaleY_up.setTarget(_view);
                        scaleY_up.setPropertyName("scaleY");
                        scaleY_up.setFloatValues(1f);
                        scaleY_up.setDuration((int) _animDuration);
                        scaleY_up.start();
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Sets only whether a dialog built from this builder can be dismissed by back or outside taps.
     */
    public void _sticky_dialog(final AlertDialog.Builder pop, final boolean cancel) {
        pop.setCancelable(cancel);
    }

    /**
     * Posts a notification with id 1 on channel "1", which it creates on Android O and later; a
     * later notify with id 1, including from _notification, replaces it.
     */
    public void _Notification(final String _sub, final String _txt) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.icon);
        builder.setContentTitle(_sub);
        builder.setContentText(_txt);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "channel1", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setShowBadge(true);
            notificationChannel.enableVibration(true);
            builder.setChannelId("1");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        } else {
            // Before Android O, lights, vibration and sound come from the builder defaults, since
            // channels do not exist there.
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
        }
        if (notificationManager != null) {
            notificationManager.notify(1, builder.build());
        }
    }


    /**
     * Gives the view a rounded, filled background and an elevation; with ripple on, a grey ripple
     * wraps that background, otherwise a touch listener scales the view to 90 percent over 100 ms.
     */
    public void _CardView(final View _view, final double _pressedElev, final double _radius, final String _color, final boolean _ripple) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(_color));
        gradientDrawable.setCornerRadius((int) _radius);
        _view.setBackground(gradientDrawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            _view.setElevation((int) _pressedElev);
        }

        if (_ripple) {
            int[][] states = new int[][]{
                    new int[]{}
            };

            int[] colors = new int[]{
                    Color.parseColor("#9E9E9E")
            };

            // A null mask makes the ripple spread across the whole view bounds.
            RippleDrawable rippleDrawable = new RippleDrawable(new ColorStateList(states, colors), gradientDrawable, null);
            _view.setBackground(rippleDrawable);
        } else {
            _view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View _v, MotionEvent _event) {
                    switch (_event.getAction()) {

                        case MotionEvent.ACTION_DOWN:

                            ObjectAnimator scaleXDown = new ObjectAnimator();
                            scaleXDown.setTarget(_view);
                            scaleXDown.setPropertyName("scaleX");
                            scaleXDown.setFloatValues(0.9f);
                            scaleXDown.setDuration(100);
                            scaleXDown.start();

                            ObjectAnimator scaleYDown = new ObjectAnimator();
                            scaleYDown.setTarget(_view);
                            scaleYDown.setPropertyName("scaleY");
                            scaleYDown.setFloatValues(0.9f);
                            scaleYDown.setDuration(100);
                            scaleYDown.start();
                            break;

                        case MotionEvent.ACTION_UP:

                            ObjectAnimator scaleXUp = new ObjectAnimator();
                            scaleXUp.setTarget(_view);
                            scaleXUp.setPropertyName("scaleX");
                            scaleXUp.setFloatValues(1.0f);
                            scaleXUp.setDuration(100);
                            scaleXUp.start();

                            ObjectAnimator scaleYUp = new ObjectAnimator();
                            scaleYUp.setTarget(_view);
                            scaleYUp.setPropertyName("scaleY");
                            scaleYUp.setFloatValues(1.0f);
                            scaleYUp.setDuration(100);
                            scaleYUp.start();
                            break;
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Draws a fill, an outline of the given width and separate corner radii; setCornerRadii takes
     * x and y for each corner in top-left, top-right, bottom-right, bottom-left order, so 10, 10,
     * 0, 0 rounds only the top.
     */
    public void _radius(final String _fillColor, final String _outlineColor, final double _outlineRadius, final double _topLeftRadius, final double _topRightRadius, final double _bottomRightRadius, final double _bottomLeftRadius, final View _view) {
        final GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor(_fillColor));
        gd.setStroke((int) _outlineRadius, Color.parseColor(_outlineColor));
        gd.setCornerRadii(new float[]{(int) _topLeftRadius, (int) _topLeftRadius, (int) _topRightRadius, (int) _topRightRadius, (int) _bottomRightRadius, (int) _bottomRightRadius, (int) _bottomLeftRadius, (int) _bottomLeftRadius});
        _view.setBackground(gd);
    }


    /**
     * Builds a rounded, stroked background with a ripple in the pressed colour; the stroke colour
     * works with or without a leading "#", while the focus and pressed colours must include it.
     */
    public void _rippleRoundStroke(final View _view, final String _focus, final String _pressed, final double _round, final double _stroke, final String _strokeColor) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor(_focus));
        gradientDrawable.setCornerRadius((float) _round);
        gradientDrawable.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));

        int[][] states = new int[][]{
                new int[]{}
        };

        int[] colors = new int[]{
                Color.parseColor(_pressed)
        };

        RippleDrawable rippleDrawable = new RippleDrawable(new android.content.res.ColorStateList(states, colors), gradientDrawable, null);
        _view.setBackground(rippleDrawable);
    }


    /**
     * Converts the dp width to pixels and applies it to the drawer container while keeping its
     * full height.
     */
    public void _setDrawerWidth(final double _dp) {
        LinearLayout linear = (LinearLayout) findViewById(R.id._nav_view);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) linear.getLayoutParams();
        params.width = (int) getDip((int) _dp);
        params.height = DrawerLayout.LayoutParams.MATCH_PARENT;
        linear.setLayoutParams(params);
    }


    /**
     * Posts a notification with id 1 that reopens this activity; CLEAR_TOP with SINGLE_TOP reuses
     * a running instance instead of stacking a new one.
     */
    public void _notification(final String _title, final String _text) {
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, MainPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE is needed for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel-01", "Channel Name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder = new NotificationCompat.Builder(context, channel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, "channel-01");
        }

        notificationBuilder.setSmallIcon(R.drawable.icon)
                .setContentTitle(_title)
                .setContentText(_text)
                .setAutoCancel(false)
                .setOngoing(false)
                .setContentIntent(pendingIntent);

        // This task-stack PendingIntent replaces the content intent set just above, so a tap uses
        // the stack intent.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(1, notificationBuilder.build());
    }


    /**
     * Tints the floating button with a parsed colour string such as "#FFFFFF".
     */
    public void _FabColourchange(final String _fabcolour) {
        _fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(_fabcolour)));
    }

    /**
     * Requests a rewarded ad; when a loaded one is dismissed, the next load starts before the old
     * reference is cleared.
     */
    public void _rewarded_video_ads() {
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(MainPageActivity.this, "YOUR_REWARDED_AD_UNIT_ID",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mRewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The new load completes asynchronously, so the null written next
                                // is replaced once that load succeeds.
                                _rewarded_video_ads();
                                mRewardedAd = null;
                            }
                        });

                    }
                });
    }

    /**
     * Requests an interstitial and starts the next load as soon as one is shown, clearing the
     * shown ad so it is not shown twice.
     */
    public void _interstitial_ads() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                _interstitial_ads();
                                mInterstitialAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The ad unit and size must be set before loadAd; each call adds another banner into
     * add_online.
     */
    public void _Banner_ads() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        add_online.addView(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * With a stroke of 0 only the rounded fill and elevation are applied; otherwise a stroke of
     * that width is added, and both colours work with or without a leading "#".
     */
    public void _Card_View(final View _view, final double _radius, final String _backgroundColor, final double _elevation, final double _stroke, final String _strokeColor) {
        if (_stroke == 0) {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius((float) _radius);
            gd.setColor(Color.parseColor("#" + _backgroundColor.replace("#", "")));
            _view.setBackground(gd);
            _view.setElevation((float) _elevation);
        } else {
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke((int) _stroke, Color.parseColor("#" + _strokeColor.replace("#", "")));
            gd.setCornerRadius((float) _radius);
            gd.setColor(Color.parseColor("#" + _backgroundColor.replace("#", "")));
            _view.setBackground(gd);
            _view.setElevation((float) _elevation);
        }
    }

    @Deprecated
    public void showMessage(String _s) {
        // Shows a short toast from the application context.
        Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
    }

    @Deprecated
    public int getLocationX(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[0];
    }

    @Deprecated
    public int getLocationY(View _v) {
        int _location[] = new int[2];
        _v.getLocationInWindow(_location);
        return _location[1];
    }

    @Deprecated
    public int getRandom(int _min, int _max) {
        Random random = new Random();
        return random.nextInt(_max - _min + 1) + _min;
    }

    @Deprecated
    public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
        ArrayList<Double> _result = new ArrayList<Double>();
        SparseBooleanArray _arr = _list.getCheckedItemPositions();
        for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
            if (_arr.valueAt(_iIdx))
                _result.add((double) _arr.keyAt(_iIdx));
        }
        return _result;
    }

    @Deprecated
    public float getDip(int _input) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
    }

    @Deprecated
    public int getDisplayWidthPixels() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    @Deprecated
    public int getDisplayHeightPixels() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
