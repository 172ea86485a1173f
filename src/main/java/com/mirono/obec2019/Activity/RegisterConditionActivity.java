/*
 * Shows the registration terms in a web view and reports the user's choice to the activity that
 * started it. Accept finishes with RESULT_OK, cancel finishes with RESULT_CANCELED, and back
 * finishes without setting any result.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

public class RegisterConditionActivity  extends BaseBusActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_condition);
        ButterKnife.bind(this);

        // On releases newer than KitKat the window is laid out under the status bar, so the root
        // is padded by the status bar height to keep the page below it.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            rootLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0);
        }
        String url = "https://portal.example/policy/";
        webView.loadUrl(url);
    }

    @OnClick(R.id.btn_accept)
    public void accept() {
        // The empty Intent carries no data, so the caller only learns that the terms were
        // accepted.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.btn_back)
    public void close() {
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
