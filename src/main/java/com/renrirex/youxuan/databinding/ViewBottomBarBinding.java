/*
 * Binds seven values to a row of buy, coupon, collect, contact and extend controls held in one
 * LinearLayout. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a
 * rebind. Later, executeBindings takes and clears those bits, then recomputes visibility, text and
 * colors only for the groups whose mask overlaps them. It writes the results to the view fields
 * the constructor pulled from mapBindings. invalidateAll sets bit 0x80, which every mask contains,
 * so the first pass after construction recomputes everything. Instances come from the static bind
 * and inflate methods, which require the root's layout tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.like.LikeButton;

public class ViewBottomBarBinding extends ViewDataBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   /**
    * Maps view resource ids to binding slots 9 to 11, so mapBindings finds those views by id
    * rather than by a binding tag.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   public final Button buyBtn;
   @NonNull
   public final LikeButton collectBtn;
   @NonNull
   public final LinearLayout collectLay;
   @NonNull
   public final ImageView contactBtn;
   @NonNull
   public final LinearLayout contactSellers;
   @NonNull
   public final Button couponBtn;
   @NonNull
   public final TextView couponValue;
   @NonNull
   public final Button extendButton;
   /**
    * Low bits record which inputs changed: isTaobaoH5 0x1, cauponValue 0x2, isAgent 0x4, hasCoupon
    * 0x8, itemType 0x10, isSoldOut 0x20 and invalidateAll 0x80; higher bits are only used on the
    * local copy inside executeBindings.
    */
   private long mDirtyFlags;
   @NonNull
   private final LinearLayout mboundView0;
   @Nullable
   private String mCauponValue;
   @Nullable
   private boolean mHasCoupon;
   @Nullable
   private boolean mIsAgent;
   @Nullable
   private boolean mIsExpired;
   @Nullable
   private boolean mIsSoldOut;
   @Nullable
   private Boolean mIsTaobaoH5;
   @Nullable
   private Integer mItemType;
   /**
    * Coupon layout, made visible only when the item type is 0, hasCoupon is true and isAgent is
    * false.
    */
   @NonNull
   private final LinearLayout mboundView3;
   @NonNull
   public final Button taobaoCouponBtn;
   @NonNull
   public final TextView timer;


   static {
      sIncludes = null;
      // Slots 0 to 8 are filled from binding tags, and these three come from ids, giving the 12
      // slots requested in the constructor.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(R.id.collect_btn, 9);
      sViewsWithIds.put(R.id.contact_btn, 10);
      sViewsWithIds.put(R.id.timer, 11);
   }

   public ViewBottomBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      // Returns the 12 views indexed by slot; the casts below rely on the layout placing each view
      // type at that slot.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      Button buyButton = (Button)bindings[5];
      this.buyBtn = buyButton;
      // Binding tags are cleared once the view is captured; the id-only views at slots 9, 10 and
      // 11 carry no such tag, so they are left alone.
      buyButton.setTag(null);
      LikeButton collectButton = (LikeButton)bindings[9];
      this.collectBtn = collectButton;
      LinearLayout collectLayout = (LinearLayout)bindings[1];
      this.collectLay = collectLayout;
      collectLayout.setTag(null);
      ImageView contactButton = (ImageView)bindings[10];
      this.contactBtn = contactButton;
      LinearLayout contactSellersLayout = (LinearLayout)bindings[2];
      this.contactSellers = contactSellersLayout;
      contactSellersLayout.setTag(null);
      Button couponButton = (Button)bindings[6];
      this.couponBtn = couponButton;
      couponButton.setTag(null);
      TextView couponValueText = (TextView)bindings[4];
      this.couponValue = couponValueText;
      couponValueText.setTag(null);
      Button extendBtn = (Button)bindings[8];
      this.extendButton = extendBtn;
      extendBtn.setTag(null);
      LinearLayout rootLayout = (LinearLayout)bindings[0];
      this.mboundView0 = rootLayout;
      rootLayout.setTag(null);
      LinearLayout couponLayout = (LinearLayout)bindings[3];
      this.mboundView3 = couponLayout;
      couponLayout.setTag(null);
      Button taobaoCouponButton = (Button)bindings[7];
      this.taobaoCouponBtn = taobaoCouponButton;
      taobaoCouponButton.setTag(null);
      TextView timerText = (TextView)bindings[11];
      this.timer = timerText;
      this.setRootTag(root);
      // Replaces the -1 set above with 0x80 and schedules the first full pass of executeBindings.
      this.invalidateAll();
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // A root inflated from any other layout, or with a null tag, fails this check and throws
      // before any slot casting happens.
      if (!"layout/view_bottom_bar_0".equals(view.getTag())) {
         StringBuilder message = new StringBuilder();
         message.append("view tag isn't correct on view:");
         message.append(view.getTag());
         throw new RuntimeException(message.toString());
      } else {
         return new ViewBottomBarBinding(bindingComponent, view);
      }
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
      // Inflated without a parent, then passed through bind so the same tag check applies.
      View view = inflater.inflate(R.layout.view_bottom_bar, null, false);
      return bind(view, bindingComponent);
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static com.renrirex.youxuan.databinding.ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
      // DataBindingUtil picks the binding class for the layout; the cast assumes it is this one.
      return (com.renrirex.youxuan.databinding.ViewBottomBarBinding)DataBindingUtil.inflate(inflater, R.layout.view_bottom_bar, root, attachToRoot, bindingComponent);
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // The flags are read and cleared under the lock, so a setter that runs after this point
      // marks bits for the next pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      Boolean isTaobaoH5 = this.mIsTaobaoH5;
      boolean notAgent = false;
      boolean taobaoH5 = false;
      String cauponValue = this.mCauponValue;
      int couponBtnColor = 0;
      boolean taobaoWithCoupon = false;
      boolean agentTaobao = false;
      int couponLayVisibility = 0;
      String couponText = null;
      String buyText = null;
      int contactVisibility = 0;
      boolean agent = this.mIsAgent;
      boolean taobaoItem = false;
      boolean hasCoupon = this.mHasCoupon;
      int taobaoCouponVisibility = 0;
      int buyColor = 0;
      boolean selfItem = false;
      int extendVisibility = 0;
      Integer itemType = this.mItemType;
      int couponBtnVisibility = 0;
      int collectVisibility = 0;
      boolean isSoldOut = this.mIsSoldOut;
      boolean onSale = false;
      int buyVisibility = 0;
      String couponBtnText = null;
      boolean notTaobaoH5 = false;
      // Mask 0x81 is isTaobaoH5 or invalidateAll; safeUnbox turns a null Boolean into false, so
      // null hides taobaoCouponBtn and shows collectLay.
      if ((0x81L & dirtyFlags) != 0L) {
         taobaoH5 = DynamicUtil.safeUnbox(isTaobaoH5);
         if ((0x81L & dirtyFlags) != 0L) {
            if (taobaoH5) {
               // The branch bits set here and below exist only in the local copy; later blocks
               // test them to decide whether a value needed on that branch must be computed.
               dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
            } else {
               dirtyFlags = dirtyFlags | 0x1000000L | 0x100000000L;
            }
         }
         if (taobaoH5) {
            taobaoCouponVisibility = 0;
         } else {
            taobaoCouponVisibility = 8;
         }
         if (taobaoH5) {
            collectVisibility = 8;
         } else {
            collectVisibility = 0;
         }
      }
      // Mask 0x82 is cauponValue or invalidateAll; a null value leaves couponText null, and
      // otherwise one fixed substring is replaced by a longer label.
      if ((0x82L & dirtyFlags) != 0L && cauponValue != null) {
         couponText = cauponValue.replace("\u5143\u5238", "\u5143\u6dd8\u5b9d\u4f18\u60e0\u5238");
      }
      // When isAgent is true, bit 0x8000 makes a later block compute taobaoItem, which agentTaobao
      // needs.
      if ((0x95L & dirtyFlags) != 0L && (0x95L & dirtyFlags) != 0L) {
         if (agent) {
            dirtyFlags |= 0x8000L;
         } else {
            dirtyFlags |= 0x4000L;
         }
      }
      if ((0x9cL & dirtyFlags) != 0L) {
         if ((0x9cL & dirtyFlags) != 0L) {
            // A true hasCoupon sets 0x2000, which makes a later block compute taobaoItem for
            // taobaoWithCoupon even if itemType did not change.
            if (hasCoupon) {
               dirtyFlags |= 0x2000L;
            } else {
               dirtyFlags |= 0x1000L;
            }
         }
         if ((0x88L & dirtyFlags) != 0L) {
            if (hasCoupon) {
               dirtyFlags |= 0x2000000000L;
            } else {
               dirtyFlags |= 0x1000000000L;
            }
         }
         // Only hasCoupon or invalidateAll (0x88) changes the coupon button label, choosing
         // between two fixed strings.
         if ((0x88L & dirtyFlags) != 0L) {
            if (hasCoupon) {
               couponBtnText = "\u9886\u5238\u8d2d\u4e70";
            } else {
               couponBtnText = "\u53bb\u6dd8\u5b9d\u8d2d\u4e70";
            }
         }
      }
      if ((0x91L & dirtyFlags) != 0L) {
         // safeUnbox turns a null itemType into 0, so a null item type follows the type 0
         // branches.
         int itemTypeValue = DynamicUtil.safeUnbox(itemType);
         if ((0x90L & dirtyFlags) != 0L) {
            // item type 0 is a Taobao item
            if (itemTypeValue == 0) {
               taobaoItem = true;
            } else {
               taobaoItem = false;
            }
            if ((0x90L & dirtyFlags) != 0L) {
               if (taobaoItem) {
                  dirtyFlags |= 0x200000L;
               } else {
                  dirtyFlags |= 0x100000L;
               }
            }
            if (taobaoItem) {
               contactVisibility = 8;
            } else {
               contactVisibility = 0;
            }
         }
         // item type 1 is a self-operated item
         if (itemTypeValue == 1) {
            selfItem = true;
         } else {
            selfItem = false;
         }
         // A non-1 item type sets 0x400000, which makes the block below unbox isTaobaoH5 for
         // selfOrTaobaoH5 even when only itemType changed.
         if ((0x91L & dirtyFlags) != 0L) {
            if (selfItem) {
               dirtyFlags |= 0x800000L;
            } else {
               dirtyFlags |= 0x400000L;
            }
         }
         if ((0x90L & dirtyFlags) != 0L) {
            if (selfItem) {
               dirtyFlags |= 0x800000000L;
            } else {
               dirtyFlags |= 0x400000000L;
            }
         }
         // The buy button is VISIBLE (0) only for item type 1 and GONE (8) otherwise.
         if ((0x90L & dirtyFlags) != 0L) {
            if (selfItem) {
               buyVisibility = 0;
            } else {
               buyVisibility = 8;
            }
         }
      }
      // Mask 0xa0 is isSoldOut or invalidateAll; when the item is not sold out the buy button gets
      // the first label, colorAccent and stays clickable.
      if ((0xa0L & dirtyFlags) != 0L) {
         if (!isSoldOut) {
            onSale = true;
         } else {
            onSale = false;
         }
         if ((0xa0L & dirtyFlags) != 0L) {
            if (onSale) {
               dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
            } else {
               dirtyFlags = dirtyFlags | 0x40000L | 0x4000000L;
            }
         }
         if (onSale) {
            buyText = "\u7acb\u5373\u8d2d\u4e70";
         } else {
            buyText = "\u5df2\u7ecf\u4e0b\u67b6\u5566";
         }
         if (onSale) {
            buyColor = getColorFromResource(this.buyBtn, R.color.colorAccent);
         } else {
            buyColor = getColorFromResource(this.buyBtn, R.color.button_light_gray);
         }
      }
      // Recomputes taobaoH5 when the item type was not 1, since the earlier 0x81 block ran only if
      // isTaobaoH5 itself changed.
      if ((0x400000L & dirtyFlags) != 0L) {
         taobaoH5 = DynamicUtil.safeUnbox(isTaobaoH5);
         if ((0x81L & dirtyFlags) != 0L) {
            if (taobaoH5) {
               dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
            } else {
               dirtyFlags = dirtyFlags | 0x1000000L | 0x100000000L;
            }
         }
      }
      // Recomputes taobaoItem when hasCoupon is true, since the earlier block set it only if
      // itemType changed.
      if ((0x2000L & dirtyFlags) != 0L) {
         if (DynamicUtil.safeUnbox(itemType) == 0) {
            taobaoItem = true;
         } else {
            taobaoItem = false;
         }
         if ((0x90L & dirtyFlags) != 0L) {
            if (taobaoItem) {
               dirtyFlags |= 0x200000L;
            } else {
               dirtyFlags |= 0x100000L;
            }
         }
      }
      // taobaoWithCoupon is true only when hasCoupon is true and the item type is 0; a true result
      // sets 0x200 so notAgent is computed next.
      if ((0x9cL & dirtyFlags) != 0L) {
         if (hasCoupon) {
            taobaoWithCoupon = taobaoItem;
         } else {
            taobaoWithCoupon = false;
         }
         if ((0x9cL & dirtyFlags) != 0L) {
            if (taobaoWithCoupon) {
               dirtyFlags |= 0x200L;
            } else {
               dirtyFlags |= 0x100L;
            }
         }
      }
      // Example: itemType 2 and isTaobaoH5 null give selfItem false and taobaoH5 false, so
      // couponBtn stays VISIBLE; itemType 1 hides it whatever isTaobaoH5 holds.
      if ((0x91L & dirtyFlags) != 0L) {
         boolean selfOrTaobaoH5;
         if (selfItem) {
            selfOrTaobaoH5 = true;
         } else {
            selfOrTaobaoH5 = taobaoH5;
         }
         if ((0x91L & dirtyFlags) != 0L) {
            if (selfOrTaobaoH5) {
               dirtyFlags |= 0x80000000L;
            } else {
               dirtyFlags |= 0x40000000L;
            }
         }
         if (selfOrTaobaoH5) {
            couponBtnVisibility = 8;
         } else {
            couponBtnVisibility = 0;
         }
      }
      // notAgent is needed only when taobaoWithCoupon is true, because showCouponLay ignores it
      // otherwise.
      if ((0x200L & dirtyFlags) != 0L) {
         if ((0x95L & dirtyFlags) != 0L) {
            if (agent) {
               dirtyFlags |= 0x8000L;
            } else {
               dirtyFlags |= 0x4000L;
            }
         }
         if (!agent) {
            notAgent = true;
         } else {
            notAgent = false;
         }
      }
      // Example: itemType 0, hasCoupon true and isAgent false give taobaoWithCoupon and notAgent
      // true, so the coupon layout is VISIBLE; setting isAgent true hides it.
      if ((0x9cL & dirtyFlags) != 0L) {
         boolean showCouponLay;
         if (taobaoWithCoupon) {
            showCouponLay = notAgent;
         } else {
            showCouponLay = false;
         }
         if ((0x9cL & dirtyFlags) != 0L) {
            if (showCouponLay) {
               dirtyFlags |= 0x20000L;
            } else {
               dirtyFlags |= 0x10000L;
            }
         }
         if (showCouponLay) {
            couponLayVisibility = 0;
         } else {
            couponLayVisibility = 8;
         }
      }
      // Recomputes taobaoItem when isAgent is true, so agentTaobao below sees the current item
      // type.
      if ((0x8000L & dirtyFlags) != 0L) {
         if (DynamicUtil.safeUnbox(itemType) == 0) {
            taobaoItem = true;
         } else {
            taobaoItem = false;
         }
         if ((0x90L & dirtyFlags) != 0L) {
            if (taobaoItem) {
               dirtyFlags |= 0x200000L;
            } else {
               dirtyFlags |= 0x100000L;
            }
         }
      }
      // agentTaobao is true only for an agent viewing item type 0; it picks colorPrimaryDark for
      // couponBtn, or colorAccent otherwise, and drives the extend button.
      if ((0x95L & dirtyFlags) != 0L) {
         if (agent) {
            agentTaobao = taobaoItem;
         } else {
            agentTaobao = false;
         }
         if ((0x94L & dirtyFlags) != 0L) {
            if (agentTaobao) {
               dirtyFlags |= 0x800L;
            } else {
               dirtyFlags |= 0x400L;
            }
         }
         if ((0x95L & dirtyFlags) != 0L) {
            if (agentTaobao) {
               dirtyFlags |= 0x8000000000L;
            } else {
               dirtyFlags |= 0x4000000000L;
            }
         }
         if ((0x94L & dirtyFlags) != 0L) {
            if (agentTaobao) {
               couponBtnColor = getColorFromResource(this.couponBtn, R.color.colorPrimaryDark);
            } else {
               couponBtnColor = getColorFromResource(this.couponBtn, R.color.colorAccent);
            }
         }
      }
      // Bit 0x8000000000 marks agentTaobao true, the only case in which notTaobaoH5 affects
      // showExtend.
      if ((0x8000000000L & dirtyFlags) != 0L) {
         taobaoH5 = DynamicUtil.safeUnbox(isTaobaoH5);
         if ((0x81L & dirtyFlags) != 0L) {
            if (taobaoH5) {
               dirtyFlags = dirtyFlags | 0x2000000L | 0x200000000L;
            } else {
               dirtyFlags = dirtyFlags | 0x1000000L | 0x100000000L;
            }
         }
         if (!taobaoH5) {
            notTaobaoH5 = true;
         } else {
            notTaobaoH5 = false;
         }
      }
      // Example: isAgent true, itemType 0 and isTaobaoH5 false make extendButton VISIBLE;
      // isTaobaoH5 true, or any other item type, hides it.
      if ((0x95L & dirtyFlags) != 0L) {
         boolean showExtend;
         if (agentTaobao) {
            showExtend = notTaobaoH5;
         } else {
            showExtend = false;
         }
         if ((0x95L & dirtyFlags) != 0L) {
            if (showExtend) {
               dirtyFlags |= 0x20000000L;
            } else {
               dirtyFlags |= 0x10000000L;
            }
         }
         if (showExtend) {
            extendVisibility = 0;
         } else {
            extendVisibility = 8;
         }
      }
      // Views are written only after every value is derived, and each write group uses the same
      // mask that guarded its computation, so unchanged views are not touched.
      if ((0xa0L & dirtyFlags) != 0L) {
         ViewBindingAdapter.setBackground(this.buyBtn, Converters.convertColorToDrawable(buyColor));
         TextViewBindingAdapter.setText(this.buyBtn, buyText);
         this.buyBtn.setClickable(onSale);
      }
      // Item type alone (0x90) decides both these views: contactSellers is GONE for type 0 and
      // buyBtn is VISIBLE only for type 1.
      if ((0x90L & dirtyFlags) != 0L) {
         this.buyBtn.setVisibility(buyVisibility);
         this.contactSellers.setVisibility(contactVisibility);
      }
      // collectLay and taobaoCouponBtn always take opposite visibility from isTaobaoH5.
      if ((0x81L & dirtyFlags) != 0L) {
         this.collectLay.setVisibility(collectVisibility);
         this.taobaoCouponBtn.setVisibility(taobaoCouponVisibility);
      }
      if ((0x94L & dirtyFlags) != 0L) {
         ViewBindingAdapter.setBackground(this.couponBtn, Converters.convertColorToDrawable(couponBtnColor));
      }
      if ((0x91L & dirtyFlags) != 0L) {
         this.couponBtn.setVisibility(couponBtnVisibility);
      }
      if ((0x88L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.couponBtn, couponBtnText);
      }
      if ((0x82L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(this.couponValue, couponText);
      }
      if ((0x95L & dirtyFlags) != 0L) {
         this.extendButton.setVisibility(extendVisibility);
      }
      // mboundView3 is the coupon layout, redrawn when itemType, hasCoupon or isAgent changes.
      if ((0x9cL & dirtyFlags) != 0L) {
         this.mboundView3.setVisibility(couponLayVisibility);
      }
   }

   @Nullable
   public String getCauponValue() {
      return this.mCauponValue;
   }

   public boolean getHasCoupon() {
      return this.mHasCoupon;
   }

   public boolean getIsAgent() {
      return this.mIsAgent;
   }

   public boolean getIsExpired() {
      return this.mIsExpired;
   }

   public boolean getIsSoldOut() {
      return this.mIsSoldOut;
   }

   @Nullable
   public Boolean getIsTaobaoH5() {
      return this.mIsTaobaoH5;
   }

   @Nullable
   public Integer getItemType() {
      return this.mItemType;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         boolean pending;
         // Any set bit, including 0x80 from invalidateAll, counts as a pending rebind.
         if (this.mDirtyFlags != 0L) {
            pending = true;
         } else {
            pending = false;
         }
         return pending;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs; 0x80 alone is enough because every mask in executeBindings
         // includes it.
         this.mDirtyFlags = 128L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so field changes never trigger a rebind here.
      return false;
   }

   public void setCauponValue(@Nullable String cauponValue) {
      this.mCauponValue = cauponValue;
      synchronized (this) {
         // Bit 0x2 appears only in mask 0x82, so this setter redraws only the couponValue text.
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(10);
      super.requestRebind();
   }

   public void setHasCoupon(boolean hasCoupon) {
      this.mHasCoupon = hasCoupon;
      synchronized (this) {
         // Bit 0x8 is in masks 0x88 and 0x9c, affecting the coupon button label and the coupon
         // layout.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(31);
      super.requestRebind();
   }

   public void setIsAgent(boolean isAgent) {
      this.mIsAgent = isAgent;
      synchronized (this) {
         // Bit 0x4 is in masks 0x94, 0x95 and 0x9c, affecting the coupon button color, the extend
         // button and the coupon layout.
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(35);
      super.requestRebind();
   }

   public void setIsExpired(boolean isExpired) {
      this.mIsExpired = isExpired;
   }

   public void setIsSoldOut(boolean isSoldOut) {
      this.mIsSoldOut = isSoldOut;
      synchronized (this) {
         // Bit 0x20 is only in mask 0xa0, so only the buy button's text, background and
         // clickability are redrawn.
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(40);
      super.requestRebind();
   }

   public void setIsTaobaoH5(@Nullable Boolean isTaobaoH5) {
      this.mIsTaobaoH5 = isTaobaoH5;
      synchronized (this) {
         // Bit 0x1 is in masks 0x81, 0x91 and 0x95, covering collectLay, taobaoCouponBtn,
         // couponBtn visibility and extendButton.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(43);
      super.requestRebind();
   }

   public void setItemType(@Nullable Integer itemType) {
      this.mItemType = itemType;
      synchronized (this) {
         // Bit 0x10 is in masks 0x90, 0x91, 0x94, 0x95 and 0x9c, so an item type change redraws
         // every derived view except the buy label and coupon value text.
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(44);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet;
      // Ids match the ones the setters pass to notifyPropertyChanged; an unknown id returns false,
      // a wrong value type throws ClassCastException, and null for a boolean setter throws
      // NullPointerException on unboxing.
      if(43 == variableId) {
         this.setIsTaobaoH5((Boolean)variable);
         variableSet = true;
      } else if(10 == variableId) {
         this.setCauponValue((String)variable);
         variableSet = true;
      } else if(35 == variableId) {
         this.setIsAgent((Boolean)variable);
         variableSet = true;
      } else if(31 == variableId) {
         this.setHasCoupon((Boolean)variable);
         variableSet = true;
      } else if(44 == variableId) {
         this.setItemType((Integer)variable);
         variableSet = true;
      } else if(40 == variableId) {
         this.setIsSoldOut((Boolean)variable);
         variableSet = true;
      } else if(36 == variableId) {
         this.setIsExpired((Boolean)variable);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }
}
