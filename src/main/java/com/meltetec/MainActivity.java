/*
 * Builds the dashboard screen. onCreate sets the toolbar as the action bar and wires the drawer
 * toggle. It then fills the navigation drawer from the label array of the selected language and,
 * on a fresh start, puts the home grid fragment in the container. drawerScreen maps each label
 * index to the class it opens. It is used both when the menu is built and when an item is tapped,
 * because each item's id is its index. A fragment replaces the container and goes on the back
 * stack, an activity is started, and the options menu switches the language through LanguageUtils.
 */
package com.meltetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;
import com.google.android.material.navigation.NavigationView;
import com.meltetec.activities.AboutUsNewNaxaActivity;
import com.meltetec.activities.About_Us_Activity;
import com.meltetec.activities.DUDBC_Catalogue_Activity;
import com.meltetec.activities.Donation_Activity;
import com.meltetec.activities.MessageActivity;
import com.meltetec.activities.ContactTechnicalSupportActivity;
import com.meltetec.activities.EngineerContacts_DistrictList_Activity;
import com.meltetec.activities.Office_DistrictList_Activity;
import com.meltetec.activities.TSCListActivity;
import com.meltetec.activities.VideoOfflineActivity;
import com.meltetec.activities.RegistrationActivity;
import com.meltetec.activities.Setting_Activity;
import com.meltetec.fragments.FragmentAudio;
import com.meltetec.fragments.Fragment_About_Us;
import com.meltetec.fragments.Fragment_DUDBC_Catalogue;
import com.meltetec.fragments.Fragment_Grid_Home;
import com.meltetec.fragments.Fragment_NewsFeed;
import com.meltetec.fragments.Fragment_Statistics;
import com.meltetec.model.Constants;

/**
 * The dashboard: a toolbar whose title the fragments set, the fragment container, the navigation
 * drawer and the language menu.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate before any listener can fire; kept so that both item selection and back can
     * close the drawer.
     */
    private DrawerLayout drawer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar and opens the drawer from it. Calling
        // syncState after adding the toggle as a listener makes the icon match the drawer's
        // current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // One item per screen in drawerScreen, in the order and with the labels of Constants
        NavigationView navigation = findViewById(R.id.nav_view);
        String[] labels = LanguageUtils.isNepaliSelected() ? Constants.menuNepali : Constants.menuEnglish;
        // The index serves as both the item id and its order, so onNavigationItemSelected can map
        // an item back through drawerScreen(item.getItemId()). An index with no screen (any above
        // 17) gets no item, even if it has a label.
        for (int i = 0; i < labels.length; i++) {
            if (drawerScreen(i) != null) {
                navigation.getMenu().add(Menu.NONE, i, i, labels[i]);
            }
        }
        navigation.setNavigationItemSelectedListener(this);

        // Only on a fresh start. After a recreation the fragment manager restores what the
        // container showed, and replacing it here would reset it to the grid.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new Fragment_Grid_Home())
                    .commit();
        }
    }

    /**
     * What the drawer item at this index of Constants.menuNepali/menuEnglish opens: an activity,
     * or a fragment shown in R.id.container. An index without a screen gets no item.
     */
    private static Class<?> drawerScreen(int index) {
        // Case numbers must match the positions in Constants.menuNepali and menuEnglish. Moving a
        // label without moving its case would make that item open another screen.
        switch (index) {
            case 0: return Fragment_Grid_Home.class;
            case 1: return Fragment_NewsFeed.class;
            case 2: return DUDBC_Catalogue_Activity.class;
            case 3: return VideoOfflineActivity.class;
            case 4: return Donation_Activity.class;
            case 5: return FragmentAudio.class;
            case 6: return MessageActivity.class;
            case 7: return Office_DistrictList_Activity.class;
            case 8: return TSCListActivity.class;
            case 9: return ContactTechnicalSupportActivity.class;
            case 10: return EngineerContacts_DistrictList_Activity.class;
            case 11: return Fragment_DUDBC_Catalogue.class;
            case 12: return RegistrationActivity.class;
            case 13: return Fragment_Statistics.class;
            case 14: return Setting_Activity.class;
            case 15: return Fragment_About_Us.class;
            case 16: return AboutUsNewNaxaActivity.class;
            case 17: return About_Us_Activity.class;
            default: return null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        // The id is a label index that had a screen when the menu was built, so screen is not null
        // here.
        Class<?> screen = drawerScreen(item.getItemId());
        FragmentManager fragments = getSupportFragmentManager();
        // The grid was committed without addToBackStack, so popping the whole back stack
        // inclusively leaves it showing again. The toolbar title is not reset in this branch.
        if (screen == Fragment_Grid_Home.class) {
            // the grid is the container's first fragment: back to it
            fragments.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (Fragment.class.isAssignableFrom(screen)) {
            // The default fragment factory creates the fragment by class name through its
            // no-argument constructor, so each fragment listed in drawerScreen needs one.
            Fragment fragment = fragments.getFragmentFactory().instantiate(getClassLoader(), screen.getName());
            // Putting the change on the back stack lets back return to the previous fragment. The
            // title then takes the tapped item's label.
            fragments.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
            getSupportActionBar().setTitle(item.getTitle());
        } else {
            startActivity(new Intent(this, screen));
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets back leave the screen or pop
        // a fragment.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lang_switch, menu);
        return true;
    }

    /**
     * LanguageUtils sets the locale and the preference and restarts the dashboard in the chosen
     * language.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the two language items are handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_switch_to_eng:
                new LanguageUtils(getApplicationContext()).switchToEng();
                return true;
            case R.id.menu_switch_to_np:
                new LanguageUtils(getApplicationContext()).switchToNep();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
