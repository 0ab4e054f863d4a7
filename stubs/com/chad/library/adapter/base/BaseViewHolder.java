// Stand-in for BaseRecyclerViewAdapterHelper 2.9.30 (com.github.CymChad:BaseRecyclerViewAdapterHelper),
// which no registry here serves: the row holder of BaseQuickAdapter, with the members a plain
// adapter needs.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return (T) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    /** A click on the child reports its data position to the adapter's OnItemChildClickListener. */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(v -> {
            if (adapter != null && adapter.childClickListener != null) {
                adapter.childClickListener.onItemChildClick(adapter, v, getAdapterPosition() - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }
}
