/*
 * Shows a JSON document, given as a file or as bytes, in a dialog. The static show methods store
 * the bytes both in a field and in the arguments bundle, then show the fragment. onCreateDialog
 * inflates the layout and adds the copy button; onActivityCreated, which the fragment lifecycle
 * runs after it, parses the bytes, fills the text view and wires the seek bar. Each listener
 * reports its callback to an analytics aspect, and the click report runs even if copying throws.
 */
package com.renrirex.youxuan.ui.debug.fragment.api;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.FragmentDebugApiJsonDataLogLayoutBinding;
import com.renrirex.youxuan.utils.IOUtils;
import com.sensorsdata.analytics.android.runtime.DialogOnClickAspectj;
import com.sensorsdata.analytics.android.runtime.SeekBarOnSeekBarChangeListenerAspectj;

import java.io.File;
import java.io.FileInputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Dialog that pretty-prints a JSON payload. It has a copy button and a seek bar for text size.
 * jsonData is set by the static show methods and kept in the arguments so it survives recreation.
 */
public class DebugApiJSONDataLog extends AppCompatDialogFragment {
    private FragmentDebugApiJsonDataLogLayoutBinding binding;
    private byte[] jsonData;

    /**
     * A null or missing file returns without showing anything. Otherwise the whole file is read
     * into memory and handed to the byte overload; any failure while reading or showing is
     * swallowed, so the dialog just does not appear. The finally block closes the stream, which is
     * still null if opening failed.
     */
    public static void show(FragmentManager fm, File jsonFile) {
        if (jsonFile == null || !jsonFile.exists())
            return;

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(jsonFile);
            byte[] jsonData = IOUtils.toByteArray(fileInputStream);
            show(fm, jsonData);
        } catch (Exception e) {
            // ignore
        } finally {
            IOUtils.closeStreamSlient(fileInputStream);
        }
    }

    /**
     * The field gives this instance its data at once; the same bytes go into the arguments under
     * jsonData, so an instance recreated by the system, whose fields start null, can reload them
     * in onActivityCreated. The canonical class name is used as the fragment tag.
     */
    public static void show(FragmentManager fm, byte[] jsonData) {
        final DebugApiJSONDataLog f = new DebugApiJSONDataLog();
        f.jsonData = jsonData;
        final Bundle args = new Bundle();
        args.putByteArray("jsonData", jsonData);
        f.setArguments(args);

        f.show(fm, DebugApiJSONDataLog.class.getCanonicalName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog hosts the view; the binding is kept for
        // onActivityCreated and for the copy button.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_debug_api_json_data_log_layout, null, false);

        final Dialog dialog = new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    private final JoinPoint.StaticPart onClickStaticPart;

                    {
                        Factory factory = new Factory("DebugApiJSONDataLog.java", getClass());
                        onClickStaticPart = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick",
                                        "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiJSONDataLog$1",
                                        "android.content.DialogInterface:int", "dialog:which", "", "void"), 71);
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // which is boxed with Conversions.intObject because join point
                            // arguments are objects.
                            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, dialog, Conversions.intObject(which));
                            try {
                                // The finally block reports the click to the aspect even when
                                // copying throws; rethrow then passes the error on unwrapped.
                                copyErrorToClipboard(binding.jsonPrintView.getText());
                            } finally {
                                DialogOnClickAspectj.aspectOf().onClickAOP(point);
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }

                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                })
                .create();

        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An instance recreated by the system has a null field, so the bytes come back from the
        // arguments.
        if (jsonData == null && getArguments() != null) {
            jsonData = getArguments().getByteArray("jsonData");
        }
        try {
            // The bytes are decoded with the platform default charset and nextValue reads the
            // first JSON value. Only an object or an array is shown, indented by three spaces per
            // level; a bare string or number, malformed text, or null data, where new String
            // throws, leaves the view empty because the exception is ignored.
            final Object json = new JSONTokener(new String(jsonData)).nextValue();
            if (json instanceof JSONObject) {
                final JSONObject rawJsonObj = (JSONObject) json;
                binding.jsonPrintView.setText(rawJsonObj.toString(3));
            } else if (json instanceof JSONArray) {
                final JSONArray rawJsonObj = (JSONArray) json;
                binding.jsonPrintView.setText(rawJsonObj.toString(3));
            }
        } catch (Exception e) {
            // ignore
        }

        // The seek bar value is the text size in sp, so progress 14 gives 14sp text; only changes
        // made by the user apply, programmatic ones are skipped.
        binding.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            private final JoinPoint.StaticPart startTrackingStaticPart;
            private final JoinPoint.StaticPart stopTrackingStaticPart;

            {
                Factory factory = new Factory("DebugApiJSONDataLog.java", getClass());
                // Join point descriptions for the two tracking callbacks, built once per listener
                // instance.
                startTrackingStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onStartTrackingTouch",
                                "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiJSONDataLog$2", "android.widget.SeekBar",
                                "seekBar", "", "void"), 113);
                stopTrackingStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onStopTrackingTouch",
                                "com.renrirex.youxuan.ui.debug.fragment.api.DebugApiJSONDataLog$2", "android.widget.SeekBar",
                                "seekBar", "", "void"), 118);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    binding.jsonPrintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting and stopping a drag do nothing but report the event to the seek bar
                // aspect; rethrow passes any aspect error on unwrapped.
                try {
                    JoinPoint point = Factory.makeJP(startTrackingStaticPart, this, this, seekBar);
                    SeekBarOnSeekBarChangeListenerAspectj.aspectOf().onStartTrackingTouchMethod(point);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                try {
                    JoinPoint point = Factory.makeJP(stopTrackingStaticPart, this, this, seekBar);
                    SeekBarOnSeekBarChangeListenerAspectj.aspectOf().onStopTrackingTouchMethod(point);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Null or empty text copies nothing. Otherwise the text becomes a plain-text clip labelled api
     * json log and replaces the clipboard's primary clip.
     */
    private void copyErrorToClipboard(CharSequence jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            final ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            final ClipData clip = ClipData.newPlainText("api json log", jsonString);
            clipboard.setPrimaryClip(clip);
        }
    }
}
