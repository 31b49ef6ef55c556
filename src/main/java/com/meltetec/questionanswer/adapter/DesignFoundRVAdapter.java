/*
 * Lists design records in one of two modes, fixed at construction by ISSIGNEDIN. In the signed-in
 * mode a header record holding short column labels sits at index 0, rows show raw values with a
 * serial number, and a tap on a row passes its record to chooselibrary. In the other mode values
 * are shown through DesignFoundLanguageHandler, each card gets a spinner of TSC display names, and
 * the download button calls downloadDesign with the TSC name at the spinner's index. The spinner
 * listener and the download click share the holder's TSCSELECT flag, which decides whether the
 * download goes ahead or a toast asks the user to pick a TSC.
 */
package com.meltetec.questionanswer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.questionanswer.helper_class.DesignFoundLanguageHandler;
import com.meltetec.questionanswer.helper_class.TscNameProvider;
import com.meltetec.questionanswer.server_response.Datum;
import com.meltetec.receiver.SurakshitGhar;

import java.util.ArrayList;
import java.util.List;

public class DesignFoundRVAdapter extends RecyclerView.Adapter<DesignFoundRVAdapter.DesignFoundVH> {

    /**
     * The adapter's own list: the caller's items are copied in after any header, so later
     * additions to or removals from the caller's list do not show here.
     */
    private List<Datum> datumList = new ArrayList<>();
    private DesignFoundListener listener;
    private Context context;
    /**
     * Set once in the constructor and read by onCreateViewHolder and onBindViewHolder, so it picks
     * one layout and one bind branch for every row.
     */
    private boolean ISSIGNEDIN = false;
    /**
     * Supplies two parallel lists: display names for the spinner, and the names passed to
     * downloadDesign at the same index.
     */
    private TscNameProvider tscProvider;

    private DesignFoundLanguageHandler langler = new DesignFoundLanguageHandler();

    /**
     * Callbacks to the host: downloadDesign for the download button in the signed-out mode,
     * chooselibrary for a row tap in the signed-in mode.
     */
    public interface DesignFoundListener {
        public void downloadDesign(Datum datum, String translatedTscName);

        public void chooselibrary(Datum datum);
    }

    public DesignFoundRVAdapter(Context context, boolean ISSIGNEDIN, List<Datum> datumList, DesignFoundListener listener) {
        this.context = context;
        this.listener = listener;

        //custom header
        if (ISSIGNEDIN) {
            // The header is a plain record whose fields hold column labels, so it binds through
            // the same code as data rows. Example: three records give four rows, numbered "S.N.",
            // 1, 2, 3.
            Datum custoHeader = new Datum();
            custoHeader.setCode("Code");
            custoHeader.setFrontDoor("FD");
            custoHeader.setBackDoor("BD");
            custoHeader.setLeftDoor("LD");
            custoHeader.setRightDoor("RD");
            custoHeader.setFrontWindow("FW");
            custoHeader.setBackWindow("BW");
            custoHeader.setLeftWindow("LW");
            custoHeader.setRightWindow("RW");
            this.datumList.add(custoHeader);
        }
        this.datumList.addAll(datumList);
        this.ISSIGNEDIN = ISSIGNEDIN;

        tscProvider = new TscNameProvider(context);
    }

    @Override
    public DesignFoundVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row, the header included, uses the layout picked by
        // ISSIGNEDIN.
        View view = (ISSIGNEDIN) ? LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_found, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_found_v2, parent, false);
        return new DesignFoundVH(view);
    }

    @Override
    public void onBindViewHolder(DesignFoundVH holder, int position) {
        // Clears the flag left by the card's previous bind.
        holder.TSCSELECT = false;
        //start
        final Datum data = datumList.get(position);
        if (ISSIGNEDIN) {
            // Position 0 is the header only in this mode, so each data row's serial equals its
            // position.
            if (position == 0) {
                holder.getSn().setText("S.N.");
            } else {
                holder.getSn().setText("" + position);
            }
            holder.getCode().setText(data.getCode());
            holder.getFrontDoor().setText(data.getFrontDoor());
            holder.getBackDoor().setText(data.getBackDoor());
            holder.getLeftDoor().setText(data.getLeftDoor());
            holder.getRightDoor().setText(data.getRightDoor());
            holder.getFrontWindow().setText(data.getFrontWindow());
            holder.getBackWindow().setText(data.getBackWindow());
            holder.getLeftWindow().setText(data.getLeftWindow());
            holder.getRightWindow().setText(data.getRightWindow());

            // The signed-in mode has no download button; selection goes through the row tap
            // instead.
            holder.getDownload().setVisibility(View.GONE);
            holder.getRootLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.chooselibrary(data);
                }
            });
        } else {
            holder.getCode().setText(data.getCode());
            // Counts, house type, lengths and roof type go through the language handler, while the
            // code is shown as stored.
            holder.getFrontDoor().setText(langler.getCount(data.getFrontDoor()));
            holder.getBackDoor().setText(langler.getCount(data.getBackDoor()));
            holder.getLeftDoor().setText(langler.getCount(data.getLeftDoor()));
            holder.getRightDoor().setText(langler.getCount(data.getRightDoor()));
            holder.getFrontWindow().setText(langler.getCount(data.getFrontWindow()));
            holder.getBackWindow().setText(langler.getCount(data.getBackWindow()));
            holder.getLeftWindow().setText(langler.getCount(data.getLeftWindow()));
            holder.getRightWindow().setText(langler.getCount(data.getRightWindow()));
            holder.getHouseType().setText(langler.getHouseType(data.getTechnology()));
            holder.getRoomNo().setText(langler.getCount(data.getRoomsNo()));
            holder.getLength().setText(langler.getLengthBreadth(data.getRoomLength()));
            holder.getBreadth().setText(langler.getLengthBreadth(data.getRoomWidth()));
            holder.getRoof().setText(langler.getRoofType(data.getRoof()));

            //Spinner Adapter
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, tscProvider.getTSCDisplay());
            adapter.setDropDownViewResource(R.layout.multiline_spinner_dropdown_item);
            holder.getTscSpinner().setAdapter(adapter);
            holder.getTscSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // An item counts as a TSC choice unless it equals the default_option resource
                    // string or a hard-coded literal; either match clears the flag.
                    if (!parent.getItemAtPosition(pos).equals(SurakshitGhar.getInstance().getResources().getString(R.string.default_option)) && !parent.getItemAtPosition(pos).equals("एक विकल्प छान्नुहोस्")) {
                        holder.TSCSELECT = true;
                    } else {
                        holder.TSCSELECT = false;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });


            holder.getDownload().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check  TSC Name Selection
                    if (holder.TSCSELECT) {
                        // The spinner's position indexes getTSCName, so that list must match
                        // getTSCDisplay in order and length. For example, a pick at position 3
                        // sends getTSCName().get(3).
                        listener.downloadDesign(data, tscProvider.getTSCName().get(holder.getTscSpinner().getSelectedItemPosition()));
                    } else {
                        // With no TSC chosen, the host is not called.
                        Toast.makeText(context, R.string.tsc_name_description, Toast.LENGTH_SHORT).show();
                    }


                }

            });
        }


    }

    @Override
    public int getItemCount() {
        // Includes the header row in the signed-in mode.
        return datumList.size();
    }


    /**
     * Holds one row's views and that row's TSC flag; the same class serves both layouts.
     */
    public class DesignFoundVH extends RecyclerView.ViewHolder {

        private TextView sn;
        private LinearLayout rootLayout;
        private TextView code;
        private TextView length;
        private TextView breadth;
        private TextView roof;
        private Button download;
        private TextView frontDoor;
        private TextView backDoor;
        private TextView leftDoor;
        private TextView rightDoor;
        private TextView frontWindow;
        private TextView backWindow;
        private TextView leftWindow;
        private TextView rightWindow;
        private TextView houseType;
        private TextView roomNo;
        private Spinner tscSpinner;
        private TextView errorMsg;
        /** Whether this card's spinner shows a TSC: each bind resets it, the card's spinner sets it. */
        private Boolean TSCSELECT = false;


        /**
         * All views are looked up once here. findViewById returns null for an id the inflated
         * layout lacks, so a view used by one bind branch can be null under the other layout.
         */
        public DesignFoundVH(View itemView) {

            super(itemView);
            sn = itemView.findViewById(R.id.tv_sn_design_found);
            rootLayout = itemView.findViewById(R.id.ll_main_layout);
            code = itemView.findViewById(R.id.tv_code_design_found);
            length = itemView.findViewById(R.id.tv_length_of_room);
            breadth = itemView.findViewById(R.id.tv_breadth_of_room);
            roof = itemView.findViewById(R.id.tv_roof_type);
            download = itemView.findViewById(R.id.ib_download_design_found);
            frontDoor = itemView.findViewById(R.id.tv_front_door);
            backDoor = itemView.findViewById(R.id.tv_back_door);
            leftDoor = itemView.findViewById(R.id.tv_left_door);
            rightDoor = itemView.findViewById(R.id.tv_right_door);
            frontWindow = itemView.findViewById(R.id.tv_front_window);
            backWindow = itemView.findViewById(R.id.tv_back_window);
            leftWindow = itemView.findViewById(R.id.tv_left_window);
            rightWindow = itemView.findViewById(R.id.tv_right_window);
            houseType = itemView.findViewById(R.id.tv_house_type);
            roomNo = itemView.findViewById(R.id.tv_room_no);
            tscSpinner = itemView.findViewById(R.id.spinner_answer_input);
            errorMsg = itemView.findViewById(R.id.error_message);

        }

        public TextView getErrorMsg() {
            return errorMsg;
        }

        public Spinner getTscSpinner() {
            return tscSpinner;
        }

        public TextView getHouseType() {
            return houseType;
        }

        public TextView getRoomNo() {
            return roomNo;
        }

        public TextView getLength() {
            return length;
        }

        public TextView getBreadth() {
            return breadth;
        }

        public TextView getRoof() {
            return roof;
        }

        public LinearLayout getRootLayout() {
            return rootLayout;
        }

        public TextView getSn() {
            return sn;
        }

        public TextView getCode() {
            return code;
        }

        public Button getDownload() {
            return download;
        }

        public TextView getFrontDoor() {
            return frontDoor;
        }

        public TextView getBackDoor() {
            return backDoor;
        }

        public TextView getLeftDoor() {
            return leftDoor;
        }

        public TextView getRightDoor() {
            return rightDoor;
        }

        public TextView getFrontWindow() {
            return frontWindow;
        }

        public TextView getBackWindow() {
            return backWindow;
        }

        public TextView getLeftWindow() {
            return leftWindow;
        }

        public TextView getRightWindow() {
            return rightWindow;
        }
    }
}
