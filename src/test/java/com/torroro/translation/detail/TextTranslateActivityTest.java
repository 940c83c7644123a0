/*
 * Tests the text-translation screen under Robolectric against the shared test server: choosing a
 * target language from the list the server returns, swapping source and target, refusing empty
 * input, translating, copying the result, and reloading the stored history in a fresh activity.
 */
package com.torroro.translation.detail;

import static com.torroro.translation.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.R;
import com.torroro.translation.TestSupport;
import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.view.LanguagePickView;

import java.io.IOException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import util.StoreHelper;

import viewmodel.LanguageConfig;

@RunWith(RobolectricTestRunner.class)
public class TextTranslateActivityTest {

    @BeforeClass
    public static void startServer() throws IOException {
        TestSupport.startServer();
    }

    @Before
    public void logIn() {
        TestSupport.logIn("13800000008");
        // languageSelected is a static flag, so it is reset here to keep one test's language
        // choice out of the next.
        LanguageConfig.languageSelected = false;
    }

    static TextTranslateActivity open() {
        return Robolectric.buildActivity(TextTranslateActivity.class).setup().get();
    }

    @Test
    public void pickTheLanguagesFromTheServerListAndSwap() throws InterruptedException {
        TextTranslateActivity activity = open();
        LanguagePickView picker = activity.languagePicker;
        // The list comes from the server asynchronously. More than two entries must be loaded
        // before the fourth row is clicked.
        await(() -> picker.languageConfig.all.size() > 2);

        picker.targetTextView.performClick();
        assertTrue(picker.popupWindow.isShowing());
        RecyclerView list = picker.recyclerView;
        // The popup's list must be measured and laid out before position 3 has a view holder to
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertFalse(picker.popupWindow.isShowing());
        // Clicking the fourth entry closes the popup and makes its language, code JA, the target.
        assertEquals("日语", picker.getTargetLanguageName());
        assertEquals("JA", picker.getTargetLanguage());

        // Swapping moves JA to the source and the previous source, ZH, to the target.
        picker.switchButton.performClick();
        assertEquals("JA", picker.getSourceLanguage());
        assertEquals("日语", picker.getSourceLanguageName());
        assertEquals("ZH", picker.getTargetLanguage());
    }

    @Test
    public void translateKeepsTheHistoryAcrossARestartAndCopies() throws InterruptedException {
        TextTranslateActivity activity = open();
        activity.startButton.performClick();
        // With nothing typed, start is refused with a toast and nothing is sent.
        assertEquals("请先输入文本", ShadowToast.getTextOfLatestToast());

        activity.sourceEdit.setText("你好");
        activity.startButton.performClick();
        await(() -> activity.resultContainer.getVisibility() == View.VISIBLE);
        // The test server replies with the input prefixed by the target code in brackets, here the
        // default EN-GB.
        assertEquals("[EN-GB] 你好", activity.resultDesText.getText().toString());
        assertEquals(1, StoreHelper.store.boxFor(TextTranslatedInfo.class).count());

        activity.findViewById(R.id.text_translate_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("[EN-GB] 你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A second activity must rebuild the one-item history from the object store.
        TextTranslateActivity again = open();
        assertEquals(1, again.adapter.getItemCount());
        assertEquals("你好", again.viewModel.items.get(0).scrText);
    }
}
