/*
 * Shows an order-state tile made of an icon, a label and a count badge, with initial values taken
 * from OrderCountView XML attributes. The layout is inflated through data binding into the view
 * itself, and the setters update the bound children. The state code is only stored for callers to
 * read back. openOrderList starts a view intent for the order list deep link.
 */
package com.renrirex.youxuan.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.OrderCountViewBinding;

public class OrderCountView extends ConstraintLayout {
    private OrderCountViewBinding binding;
    private int orderState;

    public OrderCountView(Context context) {
        this(context, null);
    }

    public OrderCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this makes the inflated layout the view's own content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.order_count_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderCountView, defStyleAttr, 0);
        // Attribute indices are 0 for the icon (icon_not_pay by default), 1 for the count (0), 2
        // for the text and 3 for the state code (10000).
        int resourceId = typedArray.getResourceId(0, R.drawable.icon_not_pay);
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        String stateTex = typedArray.getString(2);
        int orderCount = typedArray.getInteger(1, 0);
        int orderState = typedArray.getInteger(3, 10000);
        setImageResource(drawable);
        setStateText(stateTex);
        setOrderCount(orderCount);
        setState(orderState);
        typedArray.recycle();
    }

    public void setOrderCount(int orderCount) {
        // A count of zero or below hides the badge; larger counts are capped, so 150 shows 99.
        if (orderCount > 0) {
            binding.countTv.setVisibility(VISIBLE);
            orderCount = orderCount > 99 ? 99 : orderCount;
            binding.countTv.setText(String.valueOf(orderCount));
        } else {
            binding.countTv.setVisibility(GONE);
        }
    }

    public void setImageResource(Drawable drawable) {
        // A null drawable keeps the current image.
        if (drawable != null) {
            binding.imageIv.setImageDrawable(drawable);
        }
    }

    public void setStateText(String stateText) {
        binding.stateTv.setText(stateText);
    }

    public void setState(int state) {
        this.orderState = state;
    }

    public int getOrderState() {
        return orderState;
    }

    public void openOrderList() {
        // The custom-scheme URI is resolved by whichever activity declares a matching intent
        // filter.
        Uri uri = Uri.parse("youxuan://orderlist");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
    }
}
