/*
 * Binds each CommonEntity's name into an adapter_sheet_txt row and shows the row's divider on
 * every item except the last.
 */
package com.nordavia.android.App.ui.widget.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordavia.android.App.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TxtAdapter extends BaseQuickAdapter<CommonEntity, BaseViewHolder> {
    public TxtAdapter(@Nullable List<CommonEntity> list) {
        super(R.layout.adapter_sheet_txt, list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CommonEntity entity) {
        holder.setText(R.id.adapter_sheet_txt, entity.name);
        // Visibility is set in both branches because holders are reused, so a row once bound as
        // the last item would otherwise keep its divider hidden. With 3 items, only position 2
        // hides it.
        View line = holder.getView(R.id.adapter_sheet_line);
        // 最后一项隐藏分割线
        if (holder.getPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
