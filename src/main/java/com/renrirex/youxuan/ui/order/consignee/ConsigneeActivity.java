/*
 * Edits a consignee (receiver name, phone, region and detail address) and returns it once the
 * server has saved it. The consignee comes from saved state, then from the launch intent, and
 * otherwise starts empty. consigneeLiveData pushes each change into the layout binding. Picking a
 * region goes through AddressSelectActivity, and the toolbar save button validates the fields
 * before sending the request.
 */
package com.renrirex.youxuan.ui.order.consignee;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Consignee;
import com.renrirex.youxuan.bean.Region;
import com.renrirex.youxuan.databinding.ActivityBuyerInfoBinding;
import com.renrirex.youxuan.widget.YXDialog;

public class ConsigneeActivity extends ToolbarActivity {

    private ActivityBuyerInfoBinding binding;
    private Consignee consignee;

    /**
     * Each value posted here is bound to the layout by the observer set up in initConsignee.
     */
    private MutableLiveData<Consignee> consigneeLiveData = new MutableLiveData<>();

    public static final String EXTRA_PARAMS_CONSIGNEE_PARAM = "consignee";
    /**
     * Callers of startForResult match this code in their onActivityResult.
     */
    public static final int CONSIGNEE_REQUEST_CODE = 1001;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_buyer_info;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        initConsignee(savedInstanceState);

        binding.chooseAddress.setOnClickListener(v -> {
            // Typed text is copied into consignee before leaving, because the returned region
            // rebinds the layout from consignee.
            consignee.setName(binding.receiverEt.getText().toString());
            consignee.setPhone(binding.phone.getText().toString());
            consignee.setDetail(binding.addressDetail.getText().toString());
            AddressSelectActivity.startForResult(this);
        });

        binding.toolbar.findViewById(R.id.save).setOnClickListener(v -> {
            // The request is sent only when every validation check passes.
            if (saveConsignee()) {

                // Hides the keyboard only when some view has focus.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                addSubscription(ApiFactory
                        .instance()
                        .saveConsignee(consignee).subscribe(c -> {
                            Intent result = new Intent();
                            // Returns the consignee from the server response, not the local
                            // object.
                            result.putExtra(EXTRA_PARAMS_CONSIGNEE_PARAM, c);
                            setResult(Activity.RESULT_OK, result);
                            finish();
                        }, throwable -> {
                            showToast("地址保存失败,请重试");
                        }));
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection leaves consignee unchanged; on success the address is the region's
        // complete text followed directly by the detail.
        if (requestCode == AddressSelectActivity.SELECT_REQUEST_CODE && resultCode == RESULT_OK) {
            Region region = data.getParcelableExtra("region");
            consignee.setRegion(region);
            consignee.setAddress(region.getCompleteInfo() + consignee.getDetail());
            notifyConsigneeChanged(consignee);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly: the activity ends only through the dialog's positive
        // button, and the isFinishing check avoids finishing twice.
        new YXDialog.Build(this)
                .setTitle("收获地址尚未保存，确认现在返回吗？")
                .setPositiveButton(view -> {
                    if (!isFinishing()) {
                        finish();
                    }
                }).show();
    }

    /**
     * The checks run in order (name, phone, region, detail) and only the first failure is
     * reported; for example, a 10-digit phone fails the length check and shows the phone message.
     */
    private boolean saveConsignee() {
        boolean saved = false;
        if (TextUtils.isEmpty(binding.receiverEt.getText().toString())) {
            showToast("请填写收货人");
        } else if (TextUtils.isEmpty(binding.phone.getText().toString()) ||
                !TextUtils.isDigitsOnly(binding.phone.getText()) ||
                TextUtils.getTrimmedLength(binding.phone.getText()) != 11) {
            showToast("请填写11位手机号码");
        } else if (TextUtils.isEmpty(consignee.getRegion())) {
            showToast("请选择所在地区");
        } else if (binding.addressDetail.getText().toString().trim().length() < 4) {
            YXDialog.Build build = new YXDialog.Build(this);
            // The dialog can't be cancelled, and its button only dismisses it.
            build.setCancelable(false).setTitle("详细地址不能少于4个字")
                    .setPositiveButton("知道啦", view -> {

                    }).show();
        } else {
            consignee.setName(binding.receiverEt.getText().toString());
            consignee.setPhone(binding.phone.getText().toString());
            consignee.setDetail(binding.addressDetail.getText().toString());
            // This address is built from getRegion(), while onActivityResult uses the region's
            // complete info.
            consignee.setAddress(consignee.getRegion() + consignee.getDetail());
            saved = true;
        }

        return saved;
    }

    public void notifyConsigneeChanged(Consignee consignee) {
        // postValue hands the value to the main thread, so the observer gets only the latest
        // value.
        consigneeLiveData.postValue(consignee);
    }

    public static void startForResult(Activity activity, Consignee consignee) {
        Intent intent = new Intent(activity, ConsigneeActivity.class);
        intent.putExtra(EXTRA_PARAMS_CONSIGNEE_PARAM, consignee);
        activity.startActivityForResult(intent, CONSIGNEE_REQUEST_CODE);
    }

    private void initConsignee(Bundle savedInstanceState) {
        // Saved state takes priority over the intent extra, so edits that were copied into
        // consignee survive recreation.
        if (savedInstanceState != null) {
            consignee = savedInstanceState.getParcelable(EXTRA_PARAMS_CONSIGNEE_PARAM);
        } else {
            consignee = getIntent().getParcelableExtra(EXTRA_PARAMS_CONSIGNEE_PARAM);
        }
        if (consignee == null) {
            consignee = new Consignee();
        }

        consigneeLiveData.observe(this, c -> {
            // Null values are skipped so the binding keeps its last consignee.
            if (c != null) {
                binding.setConsignee(c);
            }
        });

        notifyConsigneeChanged(consignee);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only saves text already copied into consignee, which happens on choosing an address or
        // on a successful validation.
        outState.putParcelable(EXTRA_PARAMS_CONSIGNEE_PARAM, consignee);
    }
}
