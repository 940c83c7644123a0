/*
 * Shows a source and a target language side by side: each is a TextView whose text is the visible
 * label and whose tag is the key the getters return. The constructor reads styled attributes,
 * builds a LanguageConfig whose key and defaults depend on the category attribute, loads its
 * languages and copies its left and right entries into the two views. Tapping a label builds a
 * full-width PopupWindow once, marks the side being edited in selectedMainView, selectedPopupView
 * and selectedIndex, and shows it. The switch button swaps the two sides when switching is
 * enabled.
 */
package com.torroro.translation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.translation.screens.TranslationListAdapter;

import com.torroro.translation.R;
import com.torroro.translation.data.TranslationRecord;

import viewmodel.LanguageConfig;

import logging.AppLog;

import core.ConfigHolder;

import ui.ResourceIds;

import java.util.ArrayList;

/**
 * 语言切换组件，tag 保存转换所需 key，text 保存显示文字
 */
public class LanguagePickView extends FrameLayout implements View.OnClickListener
{

    //显示源语言
    public final TextView sourceTextView;

    public final TextView targetTextView;

    public final ImageView switchButton;

    public final View sourceIconView;

    public final View targetIconView;

    public final LanguageConfig languageConfig;

    //是否允许切换语言
    public final boolean switchEnabled;

    public LanguagePickView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_language_pick, this);

        sourceTextView = findViewById(R.id.translation_language_left);
        targetTextView = findViewById(R.id.translation_language_right);
        switchButton = findViewById(R.id.translation_switch);
        sourceIconView = findViewById(R.id.translation_language_left_ic);
        targetIconView = findViewById(R.id.translation_language_right_ic);

        sourceTextView.setOnClickListener(this);
        targetTextView.setOnClickListener(this);
        switchButton.setOnClickListener(this);

        //样式配置
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.styleableIds);

        // -10 marks that no colour was given, so both labels are recoloured only when the
        // attribute is set.
        int textColor = typedArray.getColor(4, -10);

        // A resource id of 0 means unset, so the checks below apply the icon backgrounds and the
        // switch image only when a value was given.
        int iconBg = typedArray.getResourceId(0, 0);

        int iconImage = typedArray.getResourceId(2, 0);

        //应用类别
        int category = typedArray.getInt(1, 3);

        // Defaults to true. When false, the switch button only logs, and the popup shows separate
        // source and target lists.
        this.switchEnabled = typedArray.getBoolean(3, true);

        if (textColor != -10)
        {
            sourceTextView.setTextColor(textColor);
            targetTextView.setTextColor(textColor);
        }
        if (iconBg > 0)
        {
            sourceIconView.setBackgroundResource(iconBg);
            targetIconView.setBackgroundResource(iconBg);
        }
        if (iconImage > 0)
        {
            switchButton.setImageResource(iconImage);
        }

        typedArray.recycle();

        // The config starts as the image category, with ZH on the left and EN-GB on the right. The
        // switch below changes only the key, plus the left value and offline mode for category 4.
        LanguageConfig config = new LanguageConfig();

        config.key   = "imageLanguage";

        config.all = new ArrayList<>();
        config.sourceList = new ArrayList<>();
        config.targetList = new ArrayList<>();

        config.left = new TranslationRecord();
        config.left.label = "中文";
        config.left.value = "ZH";

        config.right = new TranslationRecord();
        config.right.label = "英语(英国)";
        config.right.value = "EN-GB";

        // Any category outside 1 to 4 keeps the image defaults. Example: category 4 gives key
        // videoLanguage, left value cn with the left label unchanged, and offline true.
        switch (category)
        {
            case 1:
                config.key = "documentLanguage";
                break;
            case 2:
                config.key = "textLanguage";
                break;
            case 3:
                config.key = "imageLanguage";
                break;
            case 4:
                config.key = "videoLanguage";
                config.left.value = "cn";
                config.offline = true;
                break;
        }
        //语言选择支持语言
        String supportLanguage = ConfigHolder.instance.config.supportLanguage;
        // Only a non-null supportLanguage string is parsed. Otherwise loadLanguages runs on the
        // config as built above.
        if (supportLanguage != null)
        {
            config.parseSupportLanguage(supportLanguage);
        }
        // The back reference is set before loadLanguages runs. The languageConfig field is
        // assigned only afterwards, and the labels are filled from the config last.
        config.languageView = this;
        config.loadLanguages();
        languageConfig = config;
        refreshLanguageLabels();
    }

    // 当前显示的选中语言
    public TextView selectedMainView;
    // 当前选中的 TextView
    public TextView selectedPopupView;
    // 当前选中的 item
    public int selectedIndex;

    /**
     * Created once by showPopup and then reused. A non-null value makes later showPopup calls
     * return early.
     */
    public PopupWindow popupWindow;

    public RecyclerView recyclerView;

    public TranslationListAdapter listAdapter;

    // 选择的左边语言
    public TextView popupSourceTextView;

    // 选择的右边语言
    public TextView popupTargetTextView;

    //顶部距离
    public int popupYOffset;

    /**
     * 初始化语言选择弹窗
     */
    public final void showPopup()
    {
        // The popup and its views are built once. Later taps reuse them, and onClick only
        // refreshes the text, selection and list contents.
        if (popupWindow != null)
        {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.pop_language_pick, null);

        popupSourceTextView = rootView.findViewById(R.id.pop_language_left);

        popupTargetTextView = rootView.findViewById(R.id.pop_language_right);

        recyclerView = rootView.findViewById(R.id.pop_recycler);

        popupSourceTextView.setOnClickListener(this);
        popupTargetTextView.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        listAdapter = new TranslationListAdapter(this, 0);

        recyclerView.setAdapter(listAdapter);

        // An offline config lists the source languages when the popup is first built, so the
        // emptiness check below looks at that list.
        if (languageConfig.offline)
        {
            // In offline mode the full list is replaced by sourceList.
            languageConfig.all = languageConfig.sourceList;
        }
        ArrayList<?> items = languageConfig.all;
        // A null or empty list triggers loadLanguages before the adapter is given
        // languageConfig.all.
        if (items == null || items.isEmpty())
        {
            languageConfig.loadLanguages();
        }
        listAdapter.setItems(languageConfig.all);

        setPopupSelection(true);

        // The index is found by matching the displayed source label, not its tag.
        selectedIndex = languageConfig.indexOfName(sourceTextView.getText().toString());

        popupYOffset = (int) com.bumptech.glide.ScreenUtils.dpToPx(100.0F);

        //宽度屏幕全屏
        int width = com.bumptech.glide.ScreenUtils.screenWidth();
        // The popup is as wide as the screen and as tall as the screen minus the 100dp offset, so
        // when shown at y = popupYOffset it reaches the bottom edge. Example: with a 2000px screen
        // and 100dp = 300px, the height is 1700.
        int height = com.bumptech.glide.ScreenUtils.screenHeight() - popupYOffset ;

        // The last argument makes the popup focusable, so it takes touches and key events while it
        // is open.
        popupWindow = new PopupWindow(rootView, width, height, true);

        popupWindow.setOutsideTouchable(true);

        popupWindow.setClippingEnabled(false);

        //弹窗不需要输入法
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    /**
     * 选中弹窗中的左右按钮
     */
    public final void setPopupSelection(boolean left)
    {
        // Exactly one of the two popup buttons is selected at a time.
        popupSourceTextView.setSelected(left);
        popupTargetTextView.setSelected(!left);
    }

    /**
     * 选中按钮对应的数据
     */
    public final void updateListData(boolean left)
    {
        // With switching enabled, the list keeps what showPopup set, the full list, for both
        // sides.
        if (switchEnabled)
        {
            // 可切换语言，直接设置为全语言列表
            return;
        }
        // The left side shows sourceList and the right side targetList. In offline mode, all is
        // also repointed, so later reads of languageConfig.all see the same list.
        if (left)
        {
            if (languageConfig.offline)
            {
                languageConfig.all = languageConfig.sourceList;
            }
            listAdapter.setItems(languageConfig.sourceList);
        } else
        {
            if (languageConfig.offline)
            {
                languageConfig.all = languageConfig.targetList;
            }
            listAdapter.setItems(languageConfig.targetList);
        }
    }

    /**
     * 更新 tag 和 label
     */
    public final void refreshLanguageLabels()
    {
        // The text is the visible label, and the tag is the key that getSourceLanguage and
        // getTargetLanguage return.
        sourceTextView.setText(languageConfig.left.label);
        sourceTextView.setTag(languageConfig.left.value);

        targetTextView.setText(languageConfig.right.label);
        targetTextView.setTag(languageConfig.right.value);
    }

    public final void refresh()
    {
        // Resets both labels and tags from languageConfig.left and right, so a swap made with the
        // switch button is undone by this call.
        refreshLanguageLabels();
    }

    public String getSourceLanguage()
    {
        // The tag is cast to String and holds whatever refreshLanguageLabels or a swap put there.
        return (String) sourceTextView.getTag();
    }

    public String getSourceLanguageName()
    {
        return sourceTextView.getText().toString();
    }

    public String getTargetLanguage()
    {
        return (String) targetTextView.getTag();
    }

    public String getTargetLanguageName()
    {
        return targetTextView.getText().toString();
    }

    /**
     * Each label tap calls showPopup first, because it creates the popup views used below. Taps on
     * the popup's own buttons work on the open popup and only change the side being edited.
     */
    @Override
    public final void onClick(View v)
    {
        if (v == sourceTextView)
        {
            //源语言
            showPopup();
            //弹窗选中左侧
            selectedPopupView = popupSourceTextView;

            //显示左边文字
            selectedMainView = sourceTextView;

            //小弹窗显示文字
            popupSourceTextView.setText(sourceTextView.getText());
            // Both popup buttons copy the current main labels before the popup opens.
            popupTargetTextView.setText(targetTextView.getText());

            setPopupSelection(true);

            //设置显示内容
            updateListData(true);
            //设置选中
            selectedIndex = languageConfig.indexOfName(sourceTextView.getText().toString());
            // The adapter is refreshed after selectedIndex changes, so the marked row matches it.
            listAdapter.notifyDataSetChanged();

            //显示弹窗
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, popupYOffset);


        } else if (v == targetTextView)
        {
            //目标语言
            showPopup();

            selectedPopupView = popupTargetTextView;
            // 显示右边文字
            selectedMainView = targetTextView;

            popupSourceTextView.setText(sourceTextView.getText());
            popupTargetTextView.setText(targetTextView.getText());

            setPopupSelection(false);

            updateListData(false);

            selectedIndex = languageConfig.indexOfName(targetTextView.getText().toString());
            listAdapter.notifyDataSetChanged();

            // Same steps as the source branch, with the right side selected and the target list
            // used when switching is disabled.
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, popupYOffset);

        } else if (v == switchButton)
        {
            // When switching is disabled, the tap is only logged.
            if (!switchEnabled)
            {
                AppLog.print("switch disable");
                return;
            }
            //缓存源语言的文字和 tag
            CharSequence sourceText = sourceTextView.getText();
            // Text and tag are swapped together, so the getters keep each label paired with its
            // key. languageConfig.left and right stay unchanged.
            Object tag = sourceTextView.getTag();

            //目标语言的内容赋值给源语言
            sourceTextView.setText(targetTextView.getText());
            sourceTextView.setTag(targetTextView.getTag());

            //先前缓存的源语言设置给目标语言
            targetTextView.setText(sourceText);
            targetTextView.setTag(tag);
        } else if (v == popupSourceTextView)
        {
            //弹窗中选择源语言
            selectedPopupView = popupSourceTextView;

            // Moves the popup to the source side without reopening it: selectedMainView and
            // selectedPopupView now point at the source views.
            selectedMainView = sourceTextView;

            setPopupSelection(true);

            updateListData(true);

            selectedIndex = languageConfig.indexOfName(sourceTextView.getText().toString());
            listAdapter.notifyDataSetChanged();

        } else if (v == popupTargetTextView)
        {
            //弹窗选择目标语言
            selectedPopupView = popupTargetTextView;

            // Mirrors the source branch for the target side.
            selectedMainView = targetTextView;

            setPopupSelection(false);

            updateListData(false);

            selectedIndex = languageConfig.indexOfName(targetTextView.getText().toString());
            listAdapter.notifyDataSetChanged();
        }
    }

}
