/*
 * Shows the second-catalog screen for one building technology. The Intent's "id" string picks a
 * fixed English description that setIntroduction writes into tvDesc, and its "ModelList" feeds
 * CatalogTwoModelsAdapter in a RecyclerView. The toolbar is configured first, with a title in
 * Nepali or English chosen by the "SET_ENGLISH_ON" preference. Tapping the toolbar's up arrow
 * reaches onOptionsItemSelected, which sends it through onBackPressed so it leaves the screen like
 * the back key. tvDesc must be looked up before setIntroduction runs, since that method writes
 * into it.
 */
package com.meltetec.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.adapter.CatalogTwoModelsAdapter;
import com.belraren.NepaliTextView;

import java.util.ArrayList;

public class DUDBC_CatalogSecondModels extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private Toolbar toolbar;
    /**
     * Description label filled once by setIntroduction; it stays unassigned until onCreate looks
     * it up.
     */
    private TextView tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dudbc__catalog_second_models);
        // Runs right after setContentView so the toolbar view exists and the action bar is in
        // place before the rest of the screen is built.
        setToolbar();
        mRecyclerView = findViewById(R.id.my_recycler_view);
        // Turns off nested scrolling, so the list does not scroll on its own as a nested child and
        // any scrolling parent in the layout moves it with the rest of the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        // This lookup has to come before setIntroduction(id), otherwise setText would be called on
        // a null field.
        tvDesc = (NepaliTextView) findViewById(R.id.dudbc_catalog_second_desc);

        ArrayList modelList = (ArrayList) getIntent().getSerializableExtra("ModelList");
        // The id arrives as a String and is parsed to an int in setIntroduction; a missing or
        // non-numeric extra makes Integer.parseInt throw NumberFormatException, and onCreate
        // fails.
        String id = getIntent().getStringExtra("id");

        setIntroduction(id);

        Boolean isEng = PreferenceManager.getDefaultSharedPreferences(DUDBC_CatalogSecondModels.this)
                .getBoolean("SET_ENGLISH_ON", true);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the model list exactly as read from the Intent, together with this
        // activity as its Context.
        mAdapter = new CatalogTwoModelsAdapter(modelList, this);
        mRecyclerView.setAdapter(mAdapter);


    }
    /**
     * Same toolbar setup as the first-catalog screen: white title, up arrow tinted white with
     * SRC_ATOP, then a title picked by the language preference.
     */
    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null here because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_back_arrow);
        int colorPrimary = getResources().getColor(R.color.white);
        upArrow.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // With the preference defaulting to true, a device that never set it gets the Nepali
        // title.
        if (isNepaliSelected()) {
            getSupportActionBar().setTitle("दोस्रो नामसूची विवरण");
        } else {
            getSupportActionBar().setTitle("Second Catalog ");
        }
    }
    // The "SET_ENGLISH_ON" preference being true selects the Nepali texts
    private boolean isNepaliSelected() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("SET_ENGLISH_ON", true);
    }

    /**
     * Maps the numeric catalog id to one fixed English paragraph, whatever the language preference
     * says. Ids 5 to 11 each have their own text and ids 12 to 16 share one text. Any other number
     * matches no case, so theDescription stays null and TextView.setText(null) leaves the label
     * empty. For example, "8" parses to 8 and shows the earth-block text, while "3" shows nothing.
     */
    private void setIntroduction(String id){
        String theDescription =null;
        // Integer.parseInt accepts only a plain decimal string such as "12"; input like "12 " or
        // "" throws NumberFormatException before any case is chosen.
        switch (Integer.parseInt(id)){
            case 5:
                // Id 5 shows the interlocking-brick technology text.
                theDescription = "Interlock Brick Technology consists of specially designed unburnt bricks with tongue and groove features that\n" +
                        "allows bricks to interlock each other in masonry and thereby reduces mortar usage. Construction with interlocking\n" +
                        "brick is economical, quick and environment friendly. Special design of interlocking bricks allows for vertical\n" +
                        "reinforcement bars in strategic locations of buildings. Three designs are featured under this category. Model I.B 1.1\n" +
                        "and I.B 1.3 are single storied one bedroom units. Load bearing walls are of Interlocking Bricks with corrugated\n" +
                        "galvanized iron sheet roofing. Model I.B. 1.2 is a two storied 3 bedroom housing units. Interlocking bricks are used\n" +
                        "for wall and precast joist and pan are used for floors. Both vertical and horizontal reinforcement are used and\n" +
                        "grouted respectively in different part of building";
                break;
            case 6:
                // Id 6 shows the confined hollow-concrete-block text.
                theDescription ="Construction with Hollow concrete blocks as partition wall is not a new practice. In the technology proposed here,\n" +
                        "hollow concrete block walls carry the seismic loads and the Reinforced Concrete Columns of minimal size are used\n" +
                        "to confine the walls. Hollow concrete block walls with toothing are constructed up to sill level leaving space for\n" +
                        "columns and then columns and sill are monolithically casted. Same process is applied after constructing hollow\n" +
                        "concrete block wall up to lintel.\n" +
                        "Featured Design in C.H.C.-2.1 is a two storied structure with six rooms. Structural system consists of load bearing\n" +
                        "hollow concrete walls confined with 15 cm x 15 cm R.C.C. Columns. The first floor is of R.C.C. slab and roofing\n" +
                        "consists of CGI sheet over wooden rafter and purlins.";
                break;
            case 7:
                // Id 7 shows the load-bearing hollow-concrete-block text.
                theDescription = "This technology proposes load bearing structure of hollow concrete blocks. Hollow concrete blocks are seen as a\n" +
                        "good alternative to conventional brick masonry as they can be locally manufactured, cheaper and environment\n" +
                        "friendly.\n" +
                        "Featured Design in H.C.B. 3.1 is a two storied residence with four rooms. Design features are RCC strip foundation,\n" +
                        "load bearing hollow concrete walls, precast floor and roof, precast stair slabs, horizontal bands and vertical seismic\n" +
                        "reinforcement at critical sections. The design is of modular type, affordable, structurally sound and environment\n" +
                        "friendly.";
                break;
            case 8:
                // Id 8 shows the compressed stabilized earth block text.
                theDescription = "Compressed Stabilized Earth Block (CSEB) Technology makes use of mud as a predominant building material. The\n" +
                        "properties of soil used are improved by using stabilizers like cement. The proposed technology is very suitable for\n" +
                        "rural areas where local materials are used and their quality improved by adding small quantities of non local materials.\n" +
                        "Featured design C.S.E.B.-4.1 is a low cost, single storied two room residential units of load bearing stabilized earthen\n" +
                        "block walls with mud stabilized soil roof over bamboo rafter and purlins. Design Model C.S.E.B.-4.2 is a two storied\n" +
                        "residential units with eight rooms. Load bearing walls are made of Earthen block stabilized with chemicals.";
                break;

            case 9:

                // Id 9 shows the rubble-masonry-with-containment-wire text.
                theDescription = "This technology is an improvement on random rubble masonry structure by introduction of GI containment wires.\n" +
                        "Vertical GI Containment wires are provided on two faces of a masonry wall to prevent flexural failure. The\n" +
                        "reinforcement on the two faces are connected by ties going through walls to prevent delamination of the walls. The\n" +
                        "proposed design makes minimal changes in local construction system.\n" +
                        "Featured design R.R.M. 5.1 is a one storied two room unit with CGI sheet roofing. Featured design R.R.M. 5.2 is a\n" +
                        "two storied four room unit with CGI sheet roofing. Basic materials like stone and mud for walls, corrugated\n" +
                        "galvanized iron sheets on timber rafter/purlins for roof and mud flooring on timber deck for intermediate floors are\n" +
                        "proposed similar to common houses in the hills of Nepal. The basic shape and size of the building comply Nepal\n" +
                        "National Building Code, NBC 203 : 1994, Guidelines for earthquake resistant building construction: low strength\n" +
                        "masonry.";
                break;
            case 10:
                // Id 10 shows the bamboo frame with stone masonry text.
                theDescription = "The proposed technology uses traditional, yet earthquake resistant construction using materials and skills that are\n" +
                        "indigenous and locally available. Local bamboo (Banbusa Nutans), seasoned and treated, is used in a\n" +
                        "structural frame with bamboo wattle and daub panels as walls on the upper floor. The frame is surrounded with a\n" +
                        "wall in Stone Masonry with Mud Mortar on the ground floor of the house.\n" +
                        "Featured design in H.B.S.M.-5.1 consists of a Ground Floor space that can be converted into two rooms using a\n" +
                        "lightweight Wattle and Daub partition. A Kitchen and a Covered Verandah flank the room on the short and the long\n" +
                        "side respectively.";
                break;
            case 11:
                // Id 11 shows the rat-trap bond masonry text.
                theDescription = "Rat-Trap Bond is a modular type of masonry construction in which bricks are laid on edge, thereby creating an\n" +
                        "internal cavity within the wall. The cavity improves the thermal behavior of the wall and significantly reduces the\n" +
                        "quantity of brick and mortar in the masonry. It is a Green Building technology and an appropriate option against\n" +
                        "conventional solid brick wall masonry from sustainable point of view. Rat trap bond masonry can be used both for\n" +
                        "partition wall or as a load bearing structures. As Rat trap bond construction is a modular type of masonry construction,\n" +
                        "due care must be taken while designing the wall length and height.\n" +
                        "The design featured in Model RTB-2.1 is a two roomed single storied load bearing structure of Rat Trap bond masonry.\n" +
                        "Horizontal bands, vertical reinforcements, corner reinforcement and reinforcement in T- junctions are provided.\n";
                break;
            // Cases 12 to 15 have no break, so control falls through to the shared debris-block
            // text; for example, id 14 passes cases 15 and 16 and ends at the break below.
            case 12://DB
            case 13://DB
            case 14://DB
            case 15://DB
            case 16://DB

                theDescription = "The technology proposes residence construction with block made from stone or brick debris stabilized with cement.\n" +
                        "The objective of the design is to contribute towards resilient models that helps in debris management as well as\n" +
                        "improves safety in future earthquakes.\n" +
                        "Featured design D.B 12 is a single storied model house with 2 rooms. Bands are provided at plinth level, sill level,\n" +
                        "corner, lintel level and roof level. Roofing is of corrugated Galvanized Iron sheets under wooden rafters";
                break;

        }
        // Runs once per onCreate; with an id outside 5 to 16 this receives null and the label
        // shows nothing.
        tvDesc.setText(theDescription);

    }


    @Override
    public void onBackPressed() {
        // Only delegates to the default behaviour, which closes this screen and returns to the
        // previous one.
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int res_id = item.getItemId();
        // android.R.id.home is the up arrow enabled in setToolbar; routing it through
        // onBackPressed makes it act like the back key, and the superclass result is still
        // returned for every item.
        if(res_id == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
