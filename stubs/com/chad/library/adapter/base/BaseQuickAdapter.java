// Stand-in for BaseRecyclerViewAdapterHelper 2.9.30 (com.github.CymChad:BaseRecyclerViewAdapterHelper),
// which no registry here serves: only the members the app calls. Rows come from the data, headers
// sit in one container row on top, and a load-more footer follows the rows once a load-more
// listener is set. loadMoreEnd(String) is this stand-in's own (the library has no text variant).
// Multiple row types: a subclass overrides getDefItemViewType and onCreateDefViewHolder.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x111;
    private static final int LOADING_VIEW = 0x222;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreRequested;
    private String loadMoreEndText;
    OnItemChildClickListener childClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    /** Row type of the data item at this position; types 0x111 and 0x222 are taken. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Makes a data row holder; by default a BaseViewHolder on the ctor's layout. */
    @SuppressWarnings("unchecked")
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public List<T> getData() {
        return data;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        loadMoreRequested = false;
        loadMoreEndText = null;
        notifyDataSetChanged();
    }

    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
        return headerLayout.getChildCount() - 1;
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() > 0) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 while there is any header view (they share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** The list is not needed here. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        notifyDataSetChanged();
    }

    /** No more pages: the footer shows this text and asks for nothing more. */
    public void loadMoreEnd(String text) {
        loadMoreEndText = text;
        notifyDataSetChanged();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        childClickListener = listener;
    }

    private int getFooterCount() {
        return loadMoreListener == null || data.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        position -= getHeaderLayoutCount();
        return position < data.size() ? getDefItemViewType(position) : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder;
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            holder = (K) new BaseViewHolder(headerLayout);
        } else if (viewType == LOADING_VIEW) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = (K) new BaseViewHolder(footer);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
                break;
            case LOADING_VIEW:
                ((TextView) holder.itemView).setText(loadMoreEndText != null ? loadMoreEndText : "加载中...");
                if (loadMoreEndText == null && !loadMoreRequested) {
                    loadMoreRequested = true;
                    holder.itemView.post(() -> loadMoreListener.onLoadMoreRequested());
                }
                break;
            default:
                convert(holder, data.get(position - getHeaderLayoutCount()));
        }
    }
}
