package app.playback.controls;

import android.view.View;
import android.widget.TextView;

import com.torroro.translation.view.LanguageItemViewHolder;
import com.torroro.translation.view.LanguagePickView;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public ItemClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 5: a row of the language popup. The chosen label and code go to the side the popup was
     * opened for, and the popup closes.
     */
    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                LanguageItemViewHolder holder = (LanguageItemViewHolder) target;
                LanguagePickView pickView = holder.pickView;
                TextView labelView = holder.labelView;
                pickView.selectedMainView.setText(labelView.getText());
                pickView.selectedMainView.setTag(labelView.getTag());
                pickView.selectedPopupView.setText(labelView.getText());
                pickView.selectedIndex = holder.getAdapterPosition();
                pickView.listAdapter.notifyDataSetChanged();
                pickView.popupWindow.dismiss();
                return;
        }
    }
}
