/*
 * Keeps a recent-search history per mobile number, stored through SPUtil in "search_file" as a
 * JSON list of strings, and shows it in a RecyclerView. catchList is the full history, newest
 * first; searchList is what the rows show, either a copy of catchList or the subset setLimit
 * filters out of it. addItem and the row delete both rewrite the stored JSON and refresh the rows.
 * Row taps report a position to SearchListener, and getItemValue maps that position back to its
 * text.
 */
package com.galdenia.businesssjb.activitys.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdenia.businesssjb.R;
import com.galdenia.businesssjb.SJBApplication;
import com.galdenia.nutriunionlibrary.utils.CheckUtil;
import com.galdenia.nutriunionlibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    List<String> searchList;
    List<String> catchList = new ArrayList<>();//缓存
    Context mContext;

    SearchListener mListener;

    public SearchHistoryAdapter(Context context) {
        searchList = new ArrayList<>();
        mContext = context;
        // The key is the mobile number followed by "search_key", or "search_key" alone when no
        // number is set, so each account keeps its own history.
        String json= (String) SPUtil.get("search_file",context,
                (CheckUtil.isEmpty(SJBApplication.getInstance().getMobile())?"":SJBApplication.getInstance().getMobile())+"search_key","");
        if (CheckUtil.isEmpty(json)){
            searchList=new ArrayList<>();
        }else {
            // Gson replaces catchList with the parsed list, and the shown rows start as a full
            // copy of it.
            catchList= new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            searchList.addAll(catchList);
        }

    }

    public void setmListener(SearchListener l) {
        mListener = l;
    }

    /**
     * Matching is by substring anywhere, not only at the start: with history ["apple","pineapple"]
     * and input "apple", both stay. Empty input restores the full history.
     */
    public void setLimit(String prefix) {
        if (CheckUtil.isEmpty(prefix)){
            searchList.clear();
            searchList.addAll(catchList);
            notifyDataSetChanged();
        }else {
            List<String> temp=new ArrayList<>();
            for (String str:catchList){
                if (str.contains(prefix)){
                    temp.add(str);
                }
            }
            searchList.clear();
            searchList.addAll(temp);
            notifyDataSetChanged();
        }
    }

    public void addItem(String name) {
        // A repeated term moves to the front instead of appearing twice: ["b","a"] plus "a" gives
        // ["a","b"]. The loop runs backwards so each removal does not shift indices still to be
        // checked.
        for (int i=catchList.size()-1;i>=0;i--){
            if (catchList.get(i).equals(name)){
                catchList.remove(i);
            }
        }
        catchList.add(0,name);
        String key= (CheckUtil.isEmpty(SJBApplication.getInstance().getMobile())?"":SJBApplication.getInstance().getMobile()) + "search_key";
        SPUtil.put("search_file", mContext,key, new Gson().toJson(catchList));
        searchList.clear();
        // The rows show the whole history again, dropping any filter set by setLimit.
        searchList.addAll(catchList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewLayout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_item, parent, false);
        return new ViewHolder(viewLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameTv.setText(searchList.get(position));
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {//删除数据
            @Override
            public void onClick(View v) {
                // The entry is removed from the full history by value, because a position in the
                // filtered list need not match one in catchList; addItem keeps values unique, so
                // only that term goes.
                catchList.remove(searchList.get(position));//同时删除缓存中的数据
                searchList.remove(position);
                String key= (CheckUtil.isEmpty(SJBApplication.getInstance().getMobile())?"":SJBApplication.getInstance().getMobile()) + "search_key";
                SPUtil.put("search_file", mContext, key, new Gson().toJson(catchList));
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the position from bind time; the host reads the text back through
                    // getItemValue.
                    mListener.click(position);
                }
            }
        });
    }

    public String getItemValue(int index) {
        return searchList.get(index);
    }

    @Override
    public int getItemCount() {
        return CheckUtil.isEmpty(searchList) ? 0 : searchList.size();
    }


    public interface SearchListener {
        void click(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView nameTv;
        @Bind(R.id.iv_delete_search)
        View deleteIv;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
