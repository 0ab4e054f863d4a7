/*
 * Runs the favorites page for a logged-in user. It loads the user's favorites into a checkable
 * list. In manage mode the user can check items one by one, check all invalid items or check all
 * items, then delete the checked ones. List and delete requests both go through show, so either
 * answer reaches showGoods, which replaces the list and recounts the bottom bar in updateBar.
 * initEvents creates the adapter and must run before loadData, because every result handler and
 * click handler reads it. Check state lives on each FavoriteGoodsBean, and updateBar recounts it
 * after every change.
 */
package com.talvivik.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app621902.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.ParamsSigner;
import com.talvivik.shoppingguide.network.ApiClient;
import com.talvivik.shoppingguide.page.favorite.FavoriteCollectView;
import com.talvivik.shoppingguide.page.favorite.adapter.FavoriteCollectAdapter;
import com.talvivik.shoppingguide.page.favorite.bean.FavoriteGoodsBean;
import com.talvivik.shoppingguide.page.personal.login.UserLoginActivity;
import com.talvivik.shoppingguide.util.common.LoginUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏页：登录用户的收藏列表；管理模式下可勾选失效或全部收藏并删除。未登录、加载中、出错各有面板。
 */
public class FavoriteCollectPresenterImpl implements FavoriteCollectPresenter {

    private final FavoriteCollectView view;
    /**
     * Created in initEvents and null until then.
     */
    private FavoriteCollectAdapter adapter;

    public FavoriteCollectPresenterImpl(FavoriteCollectView view) {
        this.view = view;
    }

    @Override
    public void initEvents() {
        adapter = new FavoriteCollectAdapter(new ArrayList<>());
        // The clicked child view is cast to CheckBox, and its new state is copied onto the bean so
        // that later counts and delete see it.
        adapter.setOnItemChildClickListener((a, v, position) -> {
            adapter.getData().get(position).setChecked(((CheckBox) v).isChecked());
            updateBar();
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getCurrentActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Toggles manage mode. The label switches between its two texts, and the delete bar's
        // parent is visible only while managing.
        view.getLinearCollectManage().setOnClickListener(v -> {
            adapter.setManage(!adapter.isManage());
            view.getTvCollectManage().setText(adapter.isManage() ? "完成" : "管理");
            ((View) view.getLinearCollectDelete().getParent()).setVisibility(adapter.isManage() ? View.VISIBLE : View.GONE);
        });
        // Passes the opposite of the invalid box's current state. Turning it on checks only the
        // invalid items; turning it off unchecks every item, as select shows.
        view.getLinearInvalidBase().setOnClickListener(v -> select(true, !view.getCheckboxCollectInvalid().isChecked()));
        view.getLinearAllBase().setOnClickListener(v -> select(false, !view.getCheckboxCollectAll().isChecked()));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // Reload uses type 70002, the one load type that brings up the loading panel.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(v -> view.getCurrentActivity()
                .startActivity(new Intent(view.getCurrentActivity(), UserLoginActivity.class)));
    }

    @Override
    public void loadData(int type) {
        // A logged-out user gets the not-logged-in panel and no request is sent. The refresh
        // spinner is stopped so that a pull-to-refresh doesn't keep spinning.
        boolean loggedIn = LoginUtil.isLoggedIn(view.getCurrentActivity());
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Only type 70002 shows the full loading panel; other types load without it.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        show(ApiClient.create("http://mapi.shopguide.example/").getFavorites(
                ParamsSigner.sign(params("favorite/list"), view.getCurrentActivity())));
    }

    private void delete() {
        // Joins the ids of checked items with commas and no leading comma: checked ids 7 and 9
        // give "7,9".
        StringBuilder ids = new StringBuilder();
        for (FavoriteGoodsBean goods : adapter.getData()) {
            if (goods.isChecked()) {
                ids.append(ids.length() > 0 ? "," : "").append(goods.getId());
            }
        }
        // With nothing checked, no request is sent and the list stays as it is.
        if (ids.length() > 0) {
            Map<String, String> map = params("favorite/delete");
            map.put("ids", ids.toString());
            show(ApiClient.create("http://mapi.shopguide.example/").deleteFavorites(
                    ParamsSigner.sign(map, view.getCurrentActivity())));
        }
    }

    /**
     * Parameters common to every request here: the route under "r" and the current user's id.
     * Callers add their own keys before signing.
     */
    private Map<String, String> params(String route) {
        Map<String, String> map = new HashMap<>();
        map.put("r", route);
        map.put("user_id", LoginUtil.getUserId(view.getCurrentActivity()));
        return map;
    }

    /** 列表请求与删除请求都答回该用户现在的收藏。 */
    private void show(Observable<BaseResult<List<FavoriteGoodsBean>>> request) {
        // The request runs on the io scheduler and its answer is delivered on the main thread,
        // where the views are touched. A non-zero status and a thrown error both reach showGoods
        // as null, so both show the same error panel.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showGoods(result.getStatus() == 0 ? result.getData() : null),
                        throwable -> showGoods(null));
    }

    /** goods 为 null：出错。 */
    private void showGoods(List<FavoriteGoodsBean> goods) {
        // Refreshing and loading are ended first, whatever the outcome.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(goods == null ? View.VISIBLE : View.GONE);
        // On error the previous list and counts are left unchanged.
        if (goods != null) {
            adapter.setNewData(goods);
            updateBar();
        }
    }

    /** invalidOnly：只勾失效的，其余取消勾选。 */
    private void select(boolean invalidOnly, boolean checked) {
        for (FavoriteGoodsBean goods : adapter.getData()) {
            // With checked false, every item is unchecked, not only the invalid ones. With checked
            // true and invalidOnly, items A (valid) and B (invalid) end with A unchecked and B
            // checked.
            goods.setChecked(checked && (!invalidOnly || goods.isInvalid()));
        }
        // The beans were changed in place, so the whole list is redrawn to show the new boxes.
        adapter.notifyDataSetChanged();
        updateBar();
    }

    /** 底栏：失效数与全部数，全都勾上时勾上对应的勾选框。 */
    private void updateBar() {
        // One pass counts the invalid items, the checked items, and the items that are both.
        int invalid = 0;
        int checked = 0;
        int checkedInvalid = 0;
        for (FavoriteGoodsBean goods : adapter.getData()) {
            invalid += goods.isInvalid() ? 1 : 0;
            checked += goods.isChecked() ? 1 : 0;
            checkedInvalid += goods.isChecked() && goods.isInvalid() ? 1 : 0;
        }
        int all = adapter.getData().size();
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
        view.getTvCollectAllNum().setText(String.valueOf(all));
        // Checked only when exactly the invalid items are checked. With 5 items, 2 of them
        // invalid, checking those 2 gives invalid 2, checked 2, checkedInvalid 2, and the box is
        // checked. Also checking a valid item makes checked 3 and clears the box. With no invalid
        // items the box stays unchecked.
        view.getCheckboxCollectInvalid().setChecked(invalid > 0 && checked == invalid && checkedInvalid == invalid);
        // An empty list never shows "all" as checked.
        view.getCheckboxCollectAll().setChecked(all > 0 && checked == all);
    }
}
