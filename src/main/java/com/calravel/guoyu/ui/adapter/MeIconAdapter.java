/*
 * Fills each list item with an Icon's picture resource and its name, one item for each Icon in the
 * list given to the constructor.
 */
package com.calravel.guoyu.ui.adapter;

import com.calravel.guoyu.R;
import com.calravel.guoyu.model.me.Icon;
import com.calravel.guoyu.ui.baseAdapter.CommonBaseAdapter;
import com.calravel.guoyu.ui.baseAdapter.ViewHolder;
import com.calravel.softstaolibrary.library.widget.LZImageView;

import java.util.List;

public class MeIconAdapter extends CommonBaseAdapter<Icon> {

    public MeIconAdapter(List<Icon> datas) {
        super(datas, R.layout.icon_item);
    }

    @Override
    public void convert(ViewHolder holder, Icon icon) {
        ((LZImageView) holder.getView(R.id.image_view)).setImageResource(icon.getPic());
        holder.setText(R.id.name_view, icon.getName());

    }
}
