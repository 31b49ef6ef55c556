/*
 * Backs an ExpandableListView for the second catalog. Group headers come from _listDataHeader, and
 * each group's catalog-two TopicDetail list is found in _listDataChild under the header text.
 * Every group has one child row containing a nested RecyclerView, run by
 * ExpandableChildTwoRecyclerViewAdapter, that shows the group's whole topic list. Group rows reuse
 * convertView, while the child row is inflated anew on each call. Group and child ids are their
 * positions.
 */
package com.meltetec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltetec.R;
import com.meltetec.model.catalogtwohelper.TopicDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckListTwoExpandableListAdapter extends BaseExpandableListAdapter {

    private FragmentActivity activity;
    private Context _context;
    private ArrayList<String> _listDataHeader; // header titles
    // child data keyed by header title
    private HashMap<String, List<TopicDetail>> _listDataChild;

    /**
     * Leaves every field null, so getGroupCount and the views fail unless the four-argument
     * constructor is used.
     */
    public CheckListTwoExpandableListAdapter() {

    }

    public CheckListTwoExpandableListAdapter(Context context, ArrayList<String> listDataHeader,
                                             HashMap<String, List<TopicDetail>> listChildData, FragmentActivity activity) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.activity = activity;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every group reports a single child, so this id is 0 in practice.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this._context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on each call and convertView is ignored. Every expansion therefore
        // builds a fresh RecyclerView and adapter.
        convertView = inflater.inflate(R.layout.expandable_list_child_single, parent,
                false);

        RecyclerView recyclerView = (RecyclerView) convertView.findViewById(R.id.my_recycler_view);

        // Lets the nested list remeasure when its adapter's contents change size.
        recyclerView.setHasFixedSize(false);

        // use a linear layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this._context));

        // the single child row lists all topics of the group
        ExpandableChildTwoRecyclerViewAdapter mAdapter =
                new
                        ExpandableChildTwoRecyclerViewAdapter(
                        _listDataChild.get(_listDataHeader.get(groupPosition)),
                        this._context);
        recyclerView.setAdapter(mAdapter);


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // One child row holds all of the group's topics, so the count stays 1 even for an empty
        // topic list.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A recycled group view is reused when offered. Only its header text is replaced.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group, parent,
                    false);
        }


        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);


        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Because ids are positions, they remain stable only while headers keep their order.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
