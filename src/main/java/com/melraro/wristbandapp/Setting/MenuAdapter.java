/*
 * List adapter for the settings menu. Each item is a HashMap: its "menu_title" and
 * "menu_icon_content" values become text, and its "menu_icon_font" value sets the icon button's
 * Typeface. Rows are recycled through a MenuViewHolder stored in each view's tag.
 */
package com.melraro.wristbandapp.Setting;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melraro.wristbandapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MenuAdapter extends BaseAdapter {
    private Context context = null;
    private ArrayList items = null;

    public MenuAdapter(Context context,
            ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, and SettingItemClickListener switches on position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        if (convertView == null) {// 如果缓存convertView为空，则需要创建View
            holder = new MenuViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.setting_menu, null);
            holder.titleView = (TextView)convertView.findViewById(R.id.setting_menu_title);
            holder.iconButton = (Button)convertView.findViewById(R.id.setting_menu_icon);
            convertView.setTag(holder);
            // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
        } else {
            holder = (MenuViewHolder)convertView.getTag();
        }
        // Every item must hold all three keys: a missing title or icon content makes get return
        // null and toString throw NullPointerException, and the font value must be a Typeface for
        // the cast below.
        holder.titleView.setText(((HashMap)items.get(position)).get("menu_title").toString());
        Typeface iconFont = (Typeface)((HashMap)items.get(position)).get("menu_icon_font");
        holder.iconButton.setTypeface(iconFont);
        holder.iconButton.setText(((HashMap)items.get(position)).get("menu_icon_content").toString());
        return convertView;
    }
}
