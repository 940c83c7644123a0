/*
 * One adapter serves four lists chosen by mode: language choices inside LanguagePickView, document
 * records, text records and video records. Each overridden method switches on mode, and
 * VIEW_CHOICE is handled by the default branches of bind and create. The document and video lists
 * report one extra position for a tail row and mark their last data row TYPE_LAST, which
 * DocumentViewHolder uses to pick its background. host is held as a KeyEvent.Callback and cast per
 * mode, so mode must match the host's class. Every mode except choice needs setItems before the
 * list is counted.
 */
package app.translation.screens;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.translation.R;
import com.torroro.translation.data.DocumentTranslatedInfo;
import com.torroro.translation.data.TextTranslatedInfo;
import com.torroro.translation.data.TranslationRecord;
import com.torroro.translation.data.VideoTranslatedInfo;
import com.torroro.translation.detail.DocumentTranslateActivity;
import com.torroro.translation.detail.TextTranslateActivity;
import com.torroro.translation.detail.VideoTranslateActivity;
import com.torroro.translation.view.LanguageItemViewHolder;
import com.torroro.translation.view.LanguagePickView;

import java.util.ArrayList;
import java.util.List;

public final class TranslationListAdapter extends RecyclerView.Adapter {
    // 适配器模式
    public static final int VIEW_DOCUMENT = 0;
    public static final int VIEW_TEXT = 1;
    public static final int VIEW_VIDEO = 2;
    public static final int VIEW_CHOICE = 3;

    // 文档、视频列表的项类型
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_LAST = 2;
    public static final int TYPE_TAIL = 3;

    public int mode;
    public final KeyEvent.Callback host;
    /**
     * Null until setItems is called, except in choice mode, which starts with an empty list.
     */
    public List items;

    /**
     * Stores the host with its mode; items stays null here.
     */
    public TranslationListAdapter(e.l_2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * Choice mode starts with an empty list, so counting works before any items are set.
     */
    public TranslationListAdapter(LanguagePickView host) {
        this.mode = VIEW_CHOICE;
        this.host = host;
        this.items = new ArrayList<>();
    }

    // 第二个参数不被使用
    public TranslationListAdapter(LanguagePickView host, int unused) {
        this(host);
    }

    public TranslationListAdapter(TextTranslateActivity host) {
        this(host, VIEW_TEXT);
    }

    public TranslationListAdapter(DocumentTranslateActivity host) {
        this(host, VIEW_DOCUMENT);
    }

    public TranslationListAdapter(VideoTranslateActivity host) {
        this(host, VIEW_VIDEO);
    }

    /**
     * In choice mode the list is only swapped and the caller must notify the adapter; the other
     * three modes refresh everything.
     */
    public void setItems(List items) {
        switch (mode) {
            default:
                this.items = items;
                return;

            case VIEW_DOCUMENT:
                this.items = items;
                notifyDataSetChanged();
                return;

            case VIEW_TEXT:
                this.items = items;
                notifyDataSetChanged();
                return;

            case VIEW_VIDEO:
                this.items = items;
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public int getItemCount() {
        switch (mode) {
            default:
                return items.size();

            case VIEW_DOCUMENT:
                // One extra position holds the tail row. For example, 3 records give 4 positions:
                // 0 to 2 are data and 3 is the tail. With no records the count is 1, so only the
                // tail shows.
                return items.size() + 1;

            case VIEW_TEXT:
                return items.size();

            case VIEW_VIDEO:
                return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            default:
                // This branch covers VIEW_TEXT, which uses RecyclerView's default type of 0.
                return super.getItemViewType(position);

            case VIEW_CHOICE:
                // In choice mode the record's count field is the view type, and onCreateViewHolder
                // passes it to LanguageItemViewHolder.
                return ((TranslationRecord) items.get(position)).count;

            case VIEW_DOCUMENT:
                // With 3 records, position 3 is TYPE_TAIL, position 2 is TYPE_LAST, and positions
                // 0 and 1 are TYPE_ITEM. With no records, position 0 is the tail.
                if (position == items.size()) {
                    return TYPE_TAIL;

                } else {
                    return position == items.size() - 1 ? TYPE_LAST : TYPE_ITEM;
                }

            case VIEW_VIDEO:
                if (position == items.size()) {
                    return TYPE_TAIL;

                } else {
                    return position == items.size() - 1 ? TYPE_LAST : TYPE_ITEM;
                }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default: {
                // Only VIEW_CHOICE reaches this default, because every other mode has its own
                // case.
                LanguageItemViewHolder languageHolder = (LanguageItemViewHolder) holder;
                TranslationRecord record = (TranslationRecord) items.get(position);
                languageHolder.labelView.setText(record.label);
                TextView textView = languageHolder.labelView;
                // The record's value is kept as the label's tag.
                textView.setTag(record.value);
                // The row at the picker's selectedIndex is drawn blue and the others gray, so
                // rows must be rebound after the selection changes.
                if (((LanguagePickView) host).selectedIndex == position) {
                    textView.setTextColor(0xFF2F4AFE);
                } else {
                    textView.setTextColor(0xFF333333);
                }
                return;
            }

            case VIEW_DOCUMENT: {
                DocumentViewHolder documentHolder = (DocumentViewHolder) holder;
                if (position == items.size()) {
                    // 尾项没有数据可绑定
                    return;
                }
                DocumentTranslatedInfo info = (DocumentTranslatedInfo) items.get(position);
                if (info == null) {
                    return;
                }
                documentHolder.info = info;
                // The label joins the first character of each language name, so "English" and
                // "French" give "E→F".
                documentHolder.translationText.setText(info.scrLanguageName.charAt(0) + "→" + info.targetLanguageName.charAt(0));
                documentHolder.nameText.setText(info.name);
                documentHolder.dateText.setText(info.date);
                // isDocType picks the Word icon; anything else gets the PPT icon.
                documentHolder.icon.setImageResource(info.isDocType ? R.drawable.ic_doc_word : R.drawable.ic_doc_ppt);
                TextView message = documentHolder.messageText;
                message.setVisibility(View.VISIBLE);
                // The preview button is always hidden for bound rows.
                documentHolder.previewButton.setVisibility(View.GONE);
                // These statuses match DocumentViewHolder's click handling: 2 invites a tap to
                // extract, 4 shows progress, and 5 invites a tap to share.
                switch (info.status) {
                    case 1:
                        message.setText(info.tipMessage);
                        message.setTextColor(0xFFB8BECC);
                        break;
                    case 2:
                        message.setText("翻译成功（点击提取）");
                        message.setTextColor(0xB21C5BFF);
                        break;
                    case 3:
                        message.setText("翻译出错了");
                        message.setTextColor(Color.RED);
                        break;
                    case 4:
                        message.setText("翻译成功（提取中...）");
                        message.setTextColor(0xB21C5BFF);
                        break;
                    case 5:
                        message.setText("翻译成功（已提取，点击分享）");
                        message.setTextColor(Color.GREEN);
                        break;
                    // Unknown statuses, including 0, hide the message line.
                    default:
                        message.setVisibility(View.GONE);
                        break;
                }
                return;
            }

            case VIEW_TEXT: {
                TextTranslateViewHolder textHolder = (TextTranslateViewHolder) holder;
                TextTranslatedInfo info = textHolder.info = (TextTranslatedInfo) items.get(position);
                textHolder.srcText.setText(info.scrText);
                textHolder.targetText.setText(textHolder.info.targetText);
                // Rows alternate backgrounds by layout position: even positions are gray and odd
                // positions are pink.
                int background = textHolder.getLayoutPosition() % 2 == 0 ? R.drawable.shape_round_gray_4
                        : R.drawable.shape_round_pink_4;
                textHolder.itemView.setBackgroundResource(background);
                return;
            }

            case VIEW_VIDEO: {
                VideoTranslateHolder videoHolder = (VideoTranslateHolder) holder;
                if (position == items.size()) {
                    // 尾项没有数据可绑定
                    return;
                }
                VideoTranslatedInfo info = (VideoTranslatedInfo) items.get(position);
                if (info == null) {
                    return;
                }
                videoHolder.info = info;
                // The label is empty when either language name is null.
                String languages = info.scrLanguageName != null && info.targetLanguageName != null
                        ? info.scrLanguageName.charAt(0) + "→" + info.targetLanguageName.charAt(0) : "";
                videoHolder.translationText.setText(languages);
                videoHolder.nameText.setText(info.name);
                videoHolder.dateText.setText(info.date);
                videoHolder.sizeText.setText(info.size);
                // The thumbnail is a 40dp square, and frameOf(0L) asks Glide for the video frame
                // at time zero.
                int thumbnailSize = (int) com.bumptech.glide.ScreenUtils.dpToPx(40.0F);
                com.bumptech.glide.request.RequestOptions options = com.bumptech.glide.request.RequestOptions.frameOf(0L);
                // Loading through the application context ties the request to the application
                // rather than to the activity.
                com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(videoHolder.activity.getApplicationContext());
                requestManager.asBitmap()
                        .load(Uri.parse(info.uriString)).apply(options).override(thumbnailSize, thumbnailSize)
                        .into(videoHolder.thumbnailView);
                TextView message = videoHolder.messageText;
                message.setVisibility(View.VISIBLE);
                switch (info.status) {
                    case 1:
                        message.setText(info.tipMessage);
                        message.setTextColor(0xFFB8BECC);
                        break;
                    case 2:
                        message.setText("翻译成功（点击提取）");
                        message.setTextColor(0xB21C5BFF);
                        break;
                    case 3:
                        message.setText("翻译出错了");
                        message.setTextColor(Color.RED);
                        break;
                    case 4:
                        message.setText("翻译成功（提取中...）");
                        message.setTextColor(0xB21C5BFF);
                        break;
                    case 5:
                        // Unlike documents, an extracted video reports that it was saved to the
                        // album.
                        message.setText("翻译成功（已提取至相册）");
                        message.setTextColor(Color.GREEN);
                        break;
                    default:
                        message.setVisibility(View.GONE);
                        break;
                }
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (mode) {
            default:
                // Choice rows are plain TextViews created in code, with the view type passed
                // through to the holder.
                TextView textView = new TextView(((LanguagePickView) host).getContext());
                return new LanguageItemViewHolder(((LanguagePickView) host), textView, viewType);

            case VIEW_DOCUMENT:
                // Inflating with the parent but without attaching gives the row the parent's
                // layout params and leaves attaching to RecyclerView.
                View documentView = LayoutInflater.from(((DocumentTranslateActivity) host)).inflate(R.layout.view_holder_document_translate, parent, false);
                return new DocumentViewHolder(((DocumentTranslateActivity) host), documentView, viewType);

            case VIEW_TEXT:
                View textRowView = LayoutInflater.from(((TextTranslateActivity) host)).inflate(R.layout.view_holder_text_translate, parent, false);
                // The text holder takes no view type, since text lists have no tail or last-row
                // variants.
                return new TextTranslateViewHolder(((TextTranslateActivity) host), textRowView);

            case VIEW_VIDEO:
                View videoView = LayoutInflater.from(((VideoTranslateActivity) host)).inflate(R.layout.view_holder_video_translate, parent, false);
                return new VideoTranslateHolder(((VideoTranslateActivity) host), videoView, viewType);
        }
    }
}
