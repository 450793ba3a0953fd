/*
 * Runs the app's main screen: a three-tab pager (home, exercise list, settings) under a tab strip,
 * a banner ad, an interstitial ad and a fragment container whose back stack drives the action
 * bar's Up button. onCreate sets these up in order: preferences, ads, the back-stack listener, tab
 * titles, a device registration in Firebase Realtime Database using the token saved under
 * "FToken", and then the pager and tabs. Selecting a page repaints the tab icons through
 * updateTabIcons. Fragments pushed with showFragment enable Up, and pressing Up pops them again.
 */
package com.torvavel.exercises;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torvavel.exercises.fragments.ExerciseListFragment;
import com.torvavel.exercises.fragments.HomeFragment;
import com.torvavel.exercises.fragments.SettingFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {

    /**
     * Read by HomePagerAdapter.getPageTitle and filled in onCreate, so it needs exactly one entry
     * per page to match getCount (3).
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    ViewPager viewPager;
    private TabLayout tabLayout;
    public SharedPreferences preferences;
    InterstitialAd interstitialAd;
    AdView adView;
    public boolean adsEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // MyFirebaseMessagingService saves the token into this same "APP_DATA" file, so the two
        // names must stay identical.
        preferences = getSharedPreferences("APP_DATA", Context.MODE_PRIVATE);

        adView = findViewById(R.id.adView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //Interstitial Ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // The interstitial is shown as soon as it finishes loading, so it appears without any user
        // action shortly after the screen opens; the other callbacks do nothing.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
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


        // Registered before any fragment is shown, so every back-stack push or pop reaches
        // onBackStackChanged and updates the Up button.
        getSupportFragmentManager().addOnBackStackChangedListener(this);

        // Order matters: indexes 0, 1 and 2 must line up with the fragments getItem returns and
        // the icons updateTabIcons sets.
        tabTitles.add(getString(R.string.home));
        tabTitles.add(getString(R.string.exercises));
        tabTitles.add(getString(R.string.Settings));
        getSupportActionBar().setElevation(0);

        // Any exception in the registration block is swallowed, so a failure here never stops the
        // rest of the screen from setting up.
        try {
            // The empty default means no token has been saved yet, and registration is skipped
            // until a later start finds one.
            String fToken = preferences.getString("FToken", "");

            if (!fToken.equals("")) {
                DatabaseReference instanceID = FirebaseDatabase.getInstance().getReference("FCMToken");
                String AndroidID = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                String Version, Model, Manufacturer;
                try {
                    Version = String.valueOf(Build.VERSION.SDK_INT);
                    Model = Build.MODEL;
                    Manufacturer = Build.MANUFACTURER;

                } catch (Exception exception) {
                    Version = "UNKNOWN";
                    Model = "UNKNOWN";
                    Manufacturer = "UNKNOWN";
                }
                HashMap<String, String> registerDevice = new HashMap<String, String>();
                registerDevice.put("Token", fToken);
                registerDevice.put("Version", Version);
                registerDevice.put("Model", Model);
                registerDevice.put("Manufacturer", Manufacturer);
                // Writes the map under FCMToken/<Android ID>, so on each start the same device
                // overwrites its own entry instead of adding a new one.
                instanceID.child(AndroidID).setValue(registerDevice);
            }
        } catch (Exception exception) {

        }

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page from getPageTitle, so the tabs exist before
        // updateTabIcons calls getTabAt on them.
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                updateTabIcons(i);
            }
        });

        // Sets the icons for the starting page 0, because the listener only reacts to later page
        // selections.
        updateTabIcons(0);
        // Brings the Up button in line with whatever back stack the fragment manager already holds
        // when the activity is created.
        updateHomeButton();
    }

    /**
     * Position 0 gives the home page, 1 the exercise list, and any other position the settings
     * page; FragmentPagerAdapter keeps created fragments, so getItem runs only when a page has no
     * fragment yet.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new ExerciseListFragment();
                default:
                    return new SettingFragment();
            }
        }
    }

    // Highlights the icon of the selected tab and dims the others
    private void updateTabIcons(int position) {
        switch (position) {
            case 0:
                tabLayout.getTabAt(0).setIcon(R.mipmap.icn_hom);
                tabLayout.getTabAt(1).setIcon(R.mipmap.icn_un_exc);
                tabLayout.getTabAt(2).setIcon(R.mipmap.icn_un_set);
                break;
            case 1:
                tabLayout.getTabAt(0).setIcon(R.mipmap.icn_un_hom);
                tabLayout.getTabAt(1).setIcon(R.mipmap.icn_exc);
                tabLayout.getTabAt(2).setIcon(R.mipmap.icn_un_set);
                break;
            case 2:
                tabLayout.getTabAt(0).setIcon(R.mipmap.icn_un_hom);
                tabLayout.getTabAt(1).setIcon(R.mipmap.icn_un_exc);
                tabLayout.getTabAt(2).setIcon(R.mipmap.icn_set);
                break;
        }
    }

    /**
     * Replaces the content of R.id.content_view and pushes the change onto the back stack, with
     * both the tag and the entry name set to the fragment's simple class name. The commit fires
     * onBackStackChanged, which enables Up; popping the entry restores the previous content.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_view, fragment, fragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public void onBackStackChanged() {
        updateHomeButton();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Pops one entry; returning true marks the Up press as handled.
        getSupportFragmentManager().popBackStack();
        return true;
    }

    /**
     * Shows the Up arrow only while the back stack holds at least one entry; for example, one
     * showFragment makes the count 1 and Up appears, and popping it brings the count to 0 and
     * hides Up.
     */
    public void updateHomeButton() {
        boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
        getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackStack);
    }

}
