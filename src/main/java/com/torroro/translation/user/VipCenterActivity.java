/*
 * Runs a recharge screen with two tabs: currentTab "0" for membership and "1" for translation
 * beans. Each tab shows up to three price slots, filled from vipList or beanList. onCreate
 * requests the lists for both tabs at once, handing each AccountResultCallback its tab code.
 * Switching tabs repaints the labels and rule text, then refills the slots from a non-empty cached
 * list or fetches the list again. The pay button posts an order with the selected slot's tag as
 * settingId, and orderCallback receives the reply.
 */
package com.torroro.translation.user;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.activity.h_2;

import com.torroro.translation.R;
import com.torroro.translation.data.TranslationSummary;
import com.torroro.translation.view.LoadingPopup;
import com.bumptech.glide.ScreenUtils;
import com.bumptech.glide.InputUtils;

import app.DataCallbacks;

import i.HttpRequester;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.translation.RequestHandler;

import app.account.AccountCallback;

import core.ConfigHolder;

public class VipCenterActivity extends e.l_2 implements View.OnClickListener {

    public static final int INITIAL_TAB = 0;

    public TextView emptyView;
    public TextView vipTab;
    public View vipUnderline;
    public TextView beanTab;
    public View beanUnderline;
    public TextView titleView1;
    public TextView titleView2;
    /**
     * Three inflated price slots. Each slot's tag holds the settingId code for its package, and
     * after onCreate exactly one slot is selected.
     */
    public final View[] beanValueViews = new View[3];
    public TextView ruleView;

    /**
     * Either "0" or "1"; any value other than "1" is treated as the membership tab.
     */
    public String currentTab;
    public List<TranslationSummary> vipList;
    public List<TranslationSummary> beanList;

    public HttpRequester priceRequester;
    public LoadingPopup rechargePopup;
    public AccountCallback orderCallback;
    public h_2 loadTimeoutTask;

    @Override
    public void onClick(View v) {
        // The back and pay buttons are matched by id; the tabs and slots are matched by identity
        // with the fields set in onCreate.
        if(v.getId() == R.id.vip_center_back) {
            finish();
        } else if(v == vipTab) {
            currentTab = "0";
            updateTabs();
            refreshList();
        } else if(v == beanTab) {
            currentTab = "1";
            updateTabs();
            refreshList();
        } else if(v.getId() == R.id.vip_center_goto) {
            rechargePopup.showAtLocation(emptyView, Gravity.CENTER,0,0);
            int settingCode = 0;
            // Takes the tag of the first selected slot. Since selectBeanValue keeps one slot
            // selected, this is the highlighted package, and settingCode stays 0 only if no slot
            // is selected.
            for(int i = 0; i < 3; ++i) {
                if(beanValueViews[i].isSelected()) {
                    settingCode = (int) beanValueViews[i].getTag();
                    break;
                }
            }
            AccountCallback callback = orderCallback;
            final HttpRequester requester = priceRequester;
            final JSONObject request = new JSONObject();

            final String code = Integer.toString(settingCode);
            // JSONObject.put with a non-null key and a String value does not throw, so the empty
            // catch is not reached in practice.
            try {
                request.put("settingId", code);
            } catch (JSONException ignore) {}

            final String payType = "0";
            try {
                request.put("payType", payType);
            } catch (JSONException ignore) {}

            requester.post("https://api.translator.example/us/pay/new/order", request, (RequestHandler) requester.handler, callback);
        } else if(v == beanValueViews[0]) {
            selectBeanValue(0);
        } else if(v == beanValueViews[1]) {
            selectBeanValue(1);
        } else if(v == beanValueViews[2]) {
            selectBeanValue(2);
        } else if(v == emptyView) {
            // Tapping the empty view retries the fetch for the current tab.
            loadPrices();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setLightStatusBar(this);

        setContentView(R.layout.activity_vip_center);
        emptyView = findViewById(R.id.vip_center_empty);
        vipTab = findViewById(R.id.vip_center_vip);
        vipUnderline = findViewById(R.id.vip_center_vip_underline);
        beanTab = findViewById(R.id.vip_center_bean);
        beanUnderline = findViewById(R.id.vip_center_bean_underline);
        titleView1 = findViewById(R.id.vip_center_title_1);
        titleView2 = findViewById(R.id.vip_center_title_2);
        ruleView = findViewById(R.id.vip_center_rule);

        beanValueViews[0] = ((ViewStub)findViewById(R.id.vip_center_bean_value_1)).inflate();
        beanValueViews[1] = ((ViewStub)findViewById(R.id.vip_center_bean_value_2)).inflate();
        beanValueViews[2] = ((ViewStub)findViewById(R.id.vip_center_bean_value_3)).inflate();
        // Code 0 until the prices arrive, so paying early sends settingId "0".
        for(int i = 0; i < 3; ++i) {
            beanValueViews[i].setTag(0);
        }

        emptyView.setOnClickListener(this);
        vipTab.setOnClickListener(this);
        beanTab.setOnClickListener(this);
        beanValueViews[0].setOnClickListener(this);
        beanValueViews[1].setOnClickListener(this);
        beanValueViews[2].setOnClickListener(this);
        findViewById(R.id.vip_center_back).setOnClickListener(this);
        findViewById(R.id.vip_center_goto).setOnClickListener(this);
        // Selects the first slot so the pay button has a selected package from the start.
        selectBeanValue(0);

        priceRequester = new HttpRequester(1);
        rechargePopup = new LoadingPopup(this);

        loadTimeoutTask = new h_2(15, this);
        emptyView.postDelayed(loadTimeoutTask, 100);

        currentTab = Integer.toString(INITIAL_TAB);

        orderCallback = new AccountCallback(3, this);
        // The prices for both tabs are fetched up front, each request with its own tab code, so a
        // later tab switch can find its list already loaded.
        priceRequester.requestPrices("0", new AccountResultCallback(this, "0"));
        priceRequester.requestPrices("1", new AccountResultCallback(this, "1"));
        DataCallbacks dataCallbacks = new DataCallbacks(10);
        dataCallbacks.requestRoleInfo("1");
        dataCallbacks.requestRoleInfo("2");
        updateTabs();
    }

    /**
     * Shows at most the first three entries. A list with one or two entries fills only that many
     * slots.
     */
    public final void fillBeanValues(List<TranslationSummary> list) {
        // A null or empty list returns without touching the slots, so they keep their previous
        // titles, prices and tags. Likewise, slots past the end of the list keep whatever the
        // other tab put there.
        if(list == null || list.isEmpty()) return;
        for(int i = 0; i < 3 && i < list.size(); ++i) {
            TranslationSummary bean = list.get(i);
            TextView title = beanValueViews[i].findViewById(R.id.vip_center_bean_value_title);
            title.setText(bean.label);
            TextView price = beanValueViews[i].findViewById(R.id.vip_center_bean_value_price);
            price.setText(bean.value);
            // The tag becomes the settingId sent by the pay button, replacing the 0 set in
            // onCreate.
            beanValueViews[i].setTag(bean.code);
        }
    }

    /**
     * Shows the loading popup and placeholder text, then requests only the current tab's prices.
     * The callback is given the tab code as it stands at call time.
     */
    public final void loadPrices() {
        rechargePopup.showAtLocation(emptyView, Gravity.CENTER,0,0);
        priceRequester.requestPrices(currentTab, new AccountResultCallback(this, currentTab));
        emptyView.setText("页面加载中...");
    }

    /**
     * Refills the slots from the current tab's list when it has entries and fetches it otherwise.
     * The selected slot index is not reset, so the same position stays highlighted across tabs.
     */
    public final void refreshList() {
        if(currentTab.equals("1")) {
            if(beanList == null || beanList.isEmpty()) {
                loadPrices();
            } else {
                fillBeanValues(beanList);
            }
        } else {
            if(vipList == null || vipList.isEmpty()) {
                loadPrices();
            } else {
                fillBeanValues(vipList);
            }
        }
    }

    public final void selectBeanValue(int selectIndex) {
        for(int i = 0; i < 3; ++i) {
            beanValueViews[i].setSelected(i == selectIndex);
        }
    }

    /**
     * Shows the underline and bold label of the active tab and sets its two headings and rule
     * text. An empty rule from ConfigHolder falls back to the tab's string resource, and the rule
     * is rendered as HTML.
     */
    public final void updateTabs() {
        if(currentTab.equals("1")) {
            vipUnderline.setVisibility(View.GONE);
            beanUnderline.setVisibility(View.VISIBLE);
            vipTab.setTypeface(null, Typeface.NORMAL);
            beanTab.setTypeface(null, Typeface.BOLD);
            titleView1.setText("翻译豆权益");
            titleView2.setText("翻译豆充值套餐");
            String rule = ConfigHolder.instance.config.beanRule;
            if(InputUtils.isEmpty(rule)) {
                rule = getString(R.string.vip_rule_1);
            }
            ruleView.setText(Html.fromHtml(rule));
        } else {
            vipUnderline.setVisibility(View.VISIBLE);
            beanUnderline.setVisibility(View.GONE);
            vipTab.setTypeface(null, Typeface.BOLD);
            beanTab.setTypeface(null, Typeface.NORMAL);
            titleView1.setText("会员权益");
            titleView2.setText("会员充值套餐");
            String rule = ConfigHolder.instance.config.vipRule;
            if(InputUtils.isEmpty(rule)) {
                rule = getString(R.string.vip_rule_0);
            }
            ruleView.setText(Html.fromHtml(rule));
        }
    }
}
