/*
 * Shows a two-level list of Retrofit topics and sends each tapped entry to its own screen, a
 * toast, a popup or a PDF. onCreate builds the list from generateData, whose numeric category ids
 * are the keys onItemClick switches on, so the two must change together. Some entries open PDFs
 * bundled as assets. Others go through openLocalOrDownloadRemotePdf, which prefers a copy in the
 * app's external Downloads folder and otherwise asks the server for a path through an RxJava
 * observer. The toolbar menu switches language by finishing this screen and handing LanguageUtils
 * a fresh intent for it.
 */
package com.meltetec.questionanswer.activities.retrofit_activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.activities.PDFViewerActivity;
import com.meltetec.questionanswer.adapters_viewholders.BaseCategory;
import com.meltetec.questionanswer.adapters_viewholders.BaseTitle;
import com.meltetec.questionanswer.adapters_viewholders.RetrofitAdapter;
import com.meltetec.questionanswer.helper_class.PDFTools;
import com.meltetec.questionanswer.server_requests.RetrofitRequests;
import com.meltetec.questionanswer.server_response.PdfResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belraren.BaseActivity;
import com.belraren.LanguageUtils;

import java.io.File;
import java.util.ArrayList;

import rx.Observer;

public class RetrofitActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Looked up in onCreate before setupRecyclerView runs, since that method needs it set.
     */
    private RecyclerView mRecyclerView;
    private Button button;
    /**
     * Created once per activity; handleLanguageChange reads the current language from it and uses
     * it to restart the screen.
     */
    private LanguageUtils languageUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrofit);
        button = findViewById(R.id.btn_more);
        mRecyclerView = findViewById(R.id.rv_retrofit);
        languageUtils = new LanguageUtils(this);
        // The views must be found first, because setupRecyclerView uses mRecyclerView.
        setupRecyclerView();
        setupToolbar();
    }

    //toolbar
    private Toolbar toolbar;
    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run before the getSupportActionBar calls below, or there would
        // be no bar for them to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.retrofit_retrofit));

        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //back arrow
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        // SRC_ATOP keeps the arrow's shape and replaces its color with white, so it matches the
        // title text.
        upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    private void setupRecyclerView() {
        ArrayList<MultiItemEntity> listOfExpandableItems = generateData();

        // The adapter gets only the top-level titles; each title holds its categories as
        // sub-items.
        final RetrofitAdapter adapter = new RetrofitAdapter(listOfExpandableItems);
        adapter.openLoadAnimation();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Builds four titles with 6, 3, 5 and 1 categories. Each category id is the title number
     * followed by the category's place under it, so 23 is the third category of the second title.
     * onItemClick needs a case for every id used here, because an id without a case falls to
     * default and does nothing.
     */
    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        BaseTitle baseTitle1 = new BaseTitle(getString(R.string.retrofit_title_1));

        BaseCategory baseCategory1 = new BaseCategory(getString(R.string.retrofit_category_11), 11);
        BaseCategory baseCategory2 = new BaseCategory(getString(R.string.retrofit_category_12), 12);
        BaseCategory baseCategory3 = new BaseCategory(getString(R.string.retrofit_category_13), 13);
        BaseCategory baseCategory4 = new BaseCategory(getString(R.string.retrofit_category_14), 14);
        BaseCategory baseCategory5 = new BaseCategory(getString(R.string.retrofit_category_15), 15);
        BaseCategory baseCategory6 = new BaseCategory(getString(R.string.retrofit_category_16), 16);

        baseTitle1.addSubItem(baseCategory1);
        baseTitle1.addSubItem(baseCategory2);
        baseTitle1.addSubItem(baseCategory3);
        baseTitle1.addSubItem(baseCategory4);
        baseTitle1.addSubItem(baseCategory5);
        baseTitle1.addSubItem(baseCategory6);

        res.add(baseTitle1);

        BaseTitle baseTitle2 = new BaseTitle(getString(R.string.retrofit_title_2));

        BaseCategory baseCategory21 = new BaseCategory(getString(R.string.retrofit_category_21), 21);
        BaseCategory baseCategory22 = new BaseCategory(getString(R.string.retrofit_category_22), 22);
        BaseCategory baseCategory23 = new BaseCategory(getString(R.string.retrofit_category_23), 23);

        baseTitle2.addSubItem(baseCategory21);
        baseTitle2.addSubItem(baseCategory22);
        baseTitle2.addSubItem(baseCategory23);

        res.add(baseTitle2);

        BaseTitle baseTitle3 = new BaseTitle(getString(R.string.retrofit_title_3));

        BaseCategory baseCategory31 = new BaseCategory(getString(R.string.retrofit_category_31), 31);
        BaseCategory baseCategory32 = new BaseCategory(getString(R.string.retrofit_category_32), 32);
        BaseCategory baseCategory33 = new BaseCategory(getString(R.string.retrofit_category_33), 33);
        BaseCategory baseCategory34 = new BaseCategory(getString(R.string.retrofit_category_34), 34);
        BaseCategory baseCategory35 = new BaseCategory(getString(R.string.retrofit_category_35), 35);

        baseTitle3.addSubItem(baseCategory31);
        baseTitle3.addSubItem(baseCategory32);
        baseTitle3.addSubItem(baseCategory33);
        baseTitle3.addSubItem(baseCategory34);
        baseTitle3.addSubItem(baseCategory35);

        res.add(baseTitle3);

        BaseTitle baseTitle4 = new BaseTitle(getString(R.string.retrofit_title_4));

        BaseCategory baseCategory41 = new BaseCategory(getString(R.string.retrofit_category_41), 41);

        baseTitle4.addSubItem(baseCategory41);


        res.add(baseTitle4);

        return res;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position refers to the position index in the RecyclerViews. So when called the first time it will call with position 0 and so on accordingly.
        BaseCategory baseCategory = (BaseCategory) adapter.getItem(position);
        // The row is cast to BaseCategory and routed by its id rather than by position, so
        // reordering categories in generateData keeps each id's action.
        switch (baseCategory.id) {
            case 11:
                startActivity(new Intent(this, BenefitsofRetrofitActivity.class));
                break;
            case 12:
                RetrofitBuilderActivity.start(this);
                break;
            case 13:
                startActivity(new Intent(this, BeforeAndAfterActivity.class));
                break;

            case 14:
                // Ids 14 and 23 only show a coming-soon toast.
                Toast.makeText(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();


                break;

            case 15:
                startActivity(new Intent(this, SuccessStoriesActivity.class));

                break;

            case 16:
                // Id 16 anchors a popup on the tapped row that offers two bundled PDFs. The
                // listener returns true for any menu item, so every pick counts as handled.
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.popup_boq_pdf, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.popup_boq_smm_1:
                                PDFViewerActivity.start(RetrofitActivity.this, "boq_smm_2_storey_attic.pdf", "ASSET");
                                break;

                            case R.id.popup_boq_smm_2:
                                PDFViewerActivity.start(RetrofitActivity.this, "boq_smm_2_storey_attic_using_gabion_wire.pdf", "ASSET");
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
                break;


            case 21:
                // "ASSET" marks the name as a file bundled with the app, while
                // openLocalOrDownloadRemotePdf passes a full path with "DISK".
                PDFViewerActivity.start(this, "grant_distribution_process.pdf", "ASSET");
                break;
            case 22:
                PDFViewerActivity.start(this, "beneficiaries_list_change_2_reconstruction_to_repair_and_retrofitting.pdf", "ASSET");
                break;

            case 23:
                Toast.makeText(this, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();

                break;

            case 31:
                // Ids 31 to 35 each pass a short key that names both the local file and the server
                // request.
                openLocalOrDownloadRemotePdf("rrfm");
                break;

            case 32:
                openLocalOrDownloadRemotePdf("rrrc");
                break;

            case 33:
                openLocalOrDownloadRemotePdf("srgb");
                break;
            case 34:
                openLocalOrDownloadRemotePdf("cem");

                break;

            case 35:
                openLocalOrDownloadRemotePdf("rrtdbd");
                break;

            case 41:
                startActivity(new Intent(this, HomeOwnerExperienceActivity.class));

                break;

            default:

                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the language switch entries to the toolbar.
        getMenuInflater().inflate(R.menu.menu_lang_switch, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //language switching
        handleLanguageChange(item.getItemId());

        // Language ids are checked first, and then every item, those ids included, is passed to
        // the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void handleLanguageChange(int id) {
        switch (id) {
            case R.id.menu_switch_to_eng:
                // Each branch acts only when the other language is current, so choosing the
                // language already shown leaves the screen as it is. Otherwise the screen finishes
                // and LanguageUtils gets a new intent for this class, which is how the list comes
                // back in the new language.
                if (languageUtils.isNepaliSelected()) {
                    finish();
                    languageUtils.switchToEng(new Intent(this, RetrofitActivity.class));
                }
                break;
            case R.id.menu_switch_to_np:
                if (!languageUtils.isNepaliSelected()) {
                    finish();
                    languageUtils.switchToNep(new Intent(this, RetrofitActivity.class));
                }
                break;
        }
    }


    /**
     * Builds a one-shot observer for a PDF request. pdfName is captured so the viewer receives the
     * same key that was requested; onCompleted does nothing.
     */
    public Observer<PdfResponse> getObserver(final String pdfName) {
        return new Observer<PdfResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, so the user sees no message and the screen
                // stays as it was.
                e.printStackTrace();
            }

            @Override
            public void onNext(PdfResponse pdfResponse) {
                // The server response supplies the path, which PDFTools opens together with the
                // key.
                PDFTools.showPDFUrl(RetrofitActivity.this, pdfResponse.getPath(), pdfName);
            }
        };
    }

    public void openLocalOrDownloadRemotePdf(String pdfName) {
        // Example: key "rrfm" resolves to rrfm.pdf in the app's external Downloads directory. A
        // later call takes the local branch only if a file with that exact name exists there.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), pdfName + ".pdf");
        if (file.exists()) {
            PDFViewerActivity.start(this, file.getAbsolutePath(), "DISK");
        } else if (isNetworkAvailable()) {
            // download
            RetrofitRequests requests = new RetrofitRequests();
            // The request starts when the observer subscribes, and each call makes a new
            // RetrofitRequests.
            requests.getPdf(pdfName).subscribe(getObserver(pdfName));
        } else {
            //inform user to go with online mode
            Toast.makeText(this, R.string.network_not_available, Toast.LENGTH_SHORT).show();

        }
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, so the result is true only
        // when that check and isConnected both pass.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
