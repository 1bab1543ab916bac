/*
 * Inflates the user_item layout into this RelativeLayout and keeps references to its avatar and
 * name views for later use.
 */
package com.belrebex.base.core.widget.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.base.R;

public class UserItemView extends RelativeLayout{

    private AvatarImageView avatarView;
    private TextView nameView;
    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public UserItemView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views to this layout and returns it, so
        // findViewById searches its children.
        View view = LayoutInflater.from(context).inflate(R.layout.user_item, this);
        avatarView= (AvatarImageView) view.findViewById(R.id.avatar);
        nameView= (TextView) view.findViewById(R.id.name);
    }
}
