/*
 * A horizontal RecyclerView that shows one item per rush-buy round, with its time and status, and
 * keeps its selection in step with a ViewPager. setRounds wires both directions. Tapping an item
 * sets the pager's page, and a page change moves the highlight and scrolls to it.
 */
package com.talvivik.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app621902.R;
import com.talvivik.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * 咚咚抢的场次指示条：横排每场一项（时间和状态），选中项高亮；点一项翻到那一页，翻页时选中对应项。
 */
public class RecyclerIndicatorView extends RecyclerView {

    /**
     * Indexed by a round's status, so the status must be 0, 1 or 2.
     */
    private static final String[] STATUS_TEXTS = {"已开抢", "抢购中", "即将开始"};

    /**
     * Position of the highlighted item; it is only ever taken from the pager, since a tap goes
     * through the pager's page change.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** 每场一项，随 pager 的当前页选中。 */
    public void setRounds(List<RushBuyRoundBean> rounds, ViewPager pager) {
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                // Rebinds every item so the old highlight clears and the new one shows.
                getAdapter().notifyDataSetChanged();
                scrollToPosition(position);
            }
        });
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_round, parent, false);
                return new ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                RushBuyRoundBean round = rounds.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_time)).setText(round.getRound_show());
                ((TextView) holder.itemView.findViewById(R.id.tv_ddq_round_status)).setText(STATUS_TEXTS[round.getStatus()]);
                holder.itemView.setSelected(position == selected);
                // Reads the position at click time, so it stays correct after items shift.
                holder.itemView.setOnClickListener(v -> pager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return rounds.size();
            }
        });
        // Brings the initially selected round into view.
        scrollToPosition(selected);
    }
}
