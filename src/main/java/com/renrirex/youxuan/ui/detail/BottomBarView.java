/*
 * Renders the bottom action bar of a commodity detail screen and wires its buttons: both coupon
 * buttons hand off to an OnBottomBarClickListener, the like button toggles a favorite, a contact
 * button opens a QQ chat, the buy button goes through a CommodityViewModel, and an extend button
 * opens a share dialog. The host pushes state in through setCommodityViewModel or setCommodity,
 * plus setRefer. The click listeners read mCommodity, mRefer and mCommodityModel at click time, so
 * most paths check them for null first. Coupon data drives either a per-second countdown held in
 * myCount or a static expiry line, and stopCount cancels that countdown.
 */
package com.renrirex.youxuan.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.Coupon;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewBottomBarBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.detail.commodity.CommodityViewModel;
import com.renrirex.youxuan.ui.detail.extention.CommodityExtentionActivity;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.YouxuanUtil;
import com.renrirex.youxuan.widget.YXDialog;
import com.renrirex.youxuan.widget.optionsDialog.OptionsBottomSheet;

import java.util.Locale;

public class BottomBarView extends LinearLayout {
    /**
     * Data-binding object for view_bottom_bar; the variables set on it (isAgent, hasCoupon,
     * itemType, isExpired, isSoldOut, isTaobaoH5, coupon value) drive what the layout shows.
     */
    private ViewBottomBarBinding binding;
    /**
     * Countdown started by setTimer; stays null until a coupon with a countdown string arrives,
     * which is why stopCount checks it.
     */
    private MyCount myCount;
    private Commodity mCommodity;
    private StatisticRefer mRefer;
    private OnBottomBarClickListener onBottomBarClickListener;
    private CommodityViewModel mCommodityModel;

    public BottomBarView(Context context) {
        this(context, null);
    }

    public BottomBarView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarView(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_bottom_bar, this, true);
        // Without a listener the click does nothing at all, not even tracking; with one, the event
        // is logged only when both commodity and refer are already set.
        binding.couponBtn.setOnClickListener(v -> {
            if (onBottomBarClickListener != null) {
                onBottomBarClickListener.onOpenCoupon();
                if (mCommodity != null && mRefer != null) {
                    MainApplication.instance().statisticService().trackBusinessEvent("buy_click", CommodityClickEvent.of(mCommodity, mRefer));
                }
            }
        });
        // Same action as couponBtn, but logged as "coupon_click" instead of "buy_click" so the two
        // buttons can be told apart in statistics.
        binding.taobaoCouponBtn.setOnClickListener(v -> {
            if (onBottomBarClickListener != null) {
                onBottomBarClickListener.onOpenCoupon();
                if (mCommodity != null && mRefer != null) {
                    MainApplication.instance().statisticService().trackBusinessEvent("coupon_click", CommodityClickEvent.of(mCommodity, mRefer));
                }
            }
        });
        // Liking before setCommodity and setRefer have both run is ignored, so the favorite call
        // and its tracking always go together.
        binding.collectBtn.setOnLikeListener((likeButton, liked) -> {
            if (mCommodity != null && mRefer != null) {
                YouxuanUtil.collect(getContext(), liked, mCommodity.getId(), likeButton);
                MainApplication.instance().statisticService().trackBusinessEvent("collect", CommodityClickEvent.of(mCommodity, mRefer));
            }
        });
        binding.contactSellers.setOnClickListener(view -> {
            new YXDialog.Build(getContext())
                    .setTitle("即将去QQ与卖家对话。咨询前，先发商品标题哦\n熊猫已经帮你复制好啦")
                    .setPositiveButton("知道了,去QQ", dialog -> {
                        // The title is copied before the sale item and shop checks, so it still
                        // lands on the clipboard when there is no shop contact to open.
                        if (mCommodity != null) {
                            LKUtil.copyToClipboard(getContext(), mCommodity.getTitle());
                        }
                        if (mCommodity == null || mCommodity.getSaleItem() == null || mCommodity.getSaleItem().getShop() == null) {
                            return;
                        }
                        // Builds a QQ chat deep link with the shop's pre-sale contact as the uin
                        // and opens it with ACTION_VIEW from the dialog's context.
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mCommodity.getSaleItem().getShop().getPreSaleContact();
                        dialog.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }).setCancelable(false).show();
            // Logged when the contact button is pressed, whatever the user then picks in the
            // dialog.
            MainApplication.instance().statisticService().trackBusinessEvent("contact_shop", CommodityClickEvent.of(mCommodity, mRefer));
        });
        binding.buyBtn.setOnClickListener(view -> {
            if (mCommodityModel != null) {
                // A positive count plus a chosen option buys at once; otherwise the options sheet
                // opens so the user can pick them first.
                if (mCommodityModel.getCount() > 0 && mCommodityModel.getSelected() != null) {
                    mCommodityModel.buyNow();
                } else {
                    new OptionsBottomSheet(getContext(), mCommodityModel).show();
                }
            }
        });
        // The agent flag is read once here, so the extend button's visibility does not follow
        // later account changes.
        User user = MainApplication.instance().accountService().user();
        binding.setIsAgent(user != null && user.isAgent());
        binding.extendButton.setOnClickListener(view -> {
            if (mCommodity == null) {
                ToastManager.showToast("暂时不能推广～");
                return;
            }
            // The cast requires this view to be inflated with an Activity context; the share type
            // picked in the dialog is passed on to CommodityExtentionActivity.
            new ShareDialog.Builder((Activity) context)
                    .setOnShareListener(shareType -> {
                        CommodityExtentionActivity.start(context, mCommodity, shareType, mRefer);
                        // shareType 1 is labelled "QQ"; any other value gets the WeChat label.
                        MainApplication.instance().statisticService().trackBusinessEvent("promotion_click", CommodityClickEvent.of(mCommodity, mRefer, shareType == 1 ? "QQ" : "微信"));
                    })
                    .setShareTitle("推广到: ").show();
        });
    }

    /**
     * A null model is ignored, so an earlier model and commodity stay in place.
     */
    public void setCommodityViewModel(CommodityViewModel commodityViewModel) {
        if (commodityViewModel != null) {
            mCommodityModel = commodityViewModel;
            setCommodity(commodityViewModel.getCommodity());
        }
    }

    /**
     * The commodity must be non-null because its getters are called directly; the field is
     * assigned first because setCoupon reads mCommodity.isExpired().
     */
    public void setCommodity(Commodity commodity) {
        this.mCommodity = commodity;
        setHasCoupon(mCommodity.isHasCoupon());
        setCouponValue(mCommodity.getCouponValue());
        setCoupon(mCommodity.getCoupon());
        setIsFavorited(mCommodity.isFavorited());
        setitemType(mCommodity.getItemType());
        setExpired(mCommodity.isExpired());
        setSoldOut(mCommodity.isSoldOut());
    }

    public void setSoldOut(boolean isSoldOut) {
        binding.setIsSoldOut(isSoldOut);
    }

    public void setRefer(StatisticRefer refer) {
        this.mRefer = refer;
    }

    public void setTaobaoView() {
        binding.setIsTaobaoH5(true);
    }

    public void setOnBottomBarClickListener(OnBottomBarClickListener clickListener) {
        this.onBottomBarClickListener = clickListener;
    }

    private void setHasCoupon(boolean hasCoupon) {
        binding.setHasCoupon(hasCoupon);
    }

    private void setitemType(int itemType) {
        binding.setItemType(itemType);
    }

    /**
     * A null value leaves the previously bound coupon value unchanged.
     */
    private void setCouponValue(String value) {
        if (value != null) {
            binding.setCauponValue(value);
        }
    }

    private void setIsFavorited(boolean isFavorited) {
        binding.collectBtn.setLiked(isFavorited);
    }

    /**
     * Expects "H:M:S" with at least three parts; for example "01:02:03" gives 3600 + 120 + 3 =
     * 3723 seconds, so the timer runs 3723000 ms and ticks every 1000 ms.
     */
    private void setTimer(String timer) {
        String[] time = timer.split(":");
        int hours = Integer.parseInt(time[0]);
        int minutes = Integer.parseInt(time[1]);
        int seconds = Integer.parseInt(time[2]);
        int left = hours * 60 * 60 + minutes * 60 + seconds;
        myCount = new MyCount(left * 1000, 1000);
        myCount.start();
    }

    /**
     * Chooses one display in priority order: an expired commodity shows the invalid state, else a
     * countdown string starts the timer, else an expiry date shows as static text; a null coupon
     * changes nothing.
     */
    public void setCoupon(@Nullable Coupon coupon) {
        if (coupon != null) {
            if (mCommodity.isExpired()) {
                setCouponInvalid();
            } else if (!TextUtils.isEmpty(coupon.getCountDownTime())) {
                setTimer(coupon.getCountDownTime());
            } else if (!TextUtils.isEmpty(coupon.getExpireDate())) {
                binding.timer.setText("有效期: " + coupon.getExpireDate());
            }
        }
    }

    public void setCouponInvalid() {
        // Runs after a 500 ms delay on the button's message queue, then greys the button, swaps
        // its text and zeroes the timer.
        binding.couponBtn.postDelayed(() -> {
            SpannableString invalidSpanText = new SpannableString("优惠过期啦\n土豪要买原价 >");
            // Index 6 is just past "\n", so only the second line is shrunk to 0.625 of the normal
            // size.
            invalidSpanText.setSpan(new RelativeSizeSpan(0.625f), 6, invalidSpanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            binding.couponBtn.setBackgroundResource(R.color.button_light_gray);
            binding.couponBtn.setText(invalidSpanText);

            // The countdown is cancelled before the zero text is set so a later tick cannot
            // overwrite it.
            stopCount();
            binding.timer.setText("剩余时间：00:00:00");
        }, 500);
    }

    public void setExpired(boolean expired) {
        binding.setIsExpired(expired);
    }

    public void stopCount() {
        if (myCount != null) {
            myCount.cancel();
        }
    }

    /**
     * Turns each tick's remaining milliseconds into an HH:MM:SS label on binding.timer.
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (millisUntilFinished <= 0) return;
            // Example: 3723000 ms gives 3723 s, hour 1, remainder 123, minute 2, second 3, shown
            // as "01:02:03".
            long time = millisUntilFinished / 1000;
            long hour, minute, second;
            hour = time / 3600; // (60 * 60)
            time = time % 3600;
            minute = time / 60;
            second = time % 60;

            StringBuilder timeText = new StringBuilder();
            timeText.append("剩余时间: ").append(String.format(Locale.CHINA, "%02d", hour))
                    .append(":").append(String.format(Locale.CHINA, "%02d", minute))
                    .append(":").append(String.format(Locale.CHINA, "%02d", second));

            binding.timer.setText(timeText.toString());
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Implemented by the host screen; both coupon buttons call onOpenCoupon.
     */
    public interface OnBottomBarClickListener {
        void onOpenCoupon();
    }
}
