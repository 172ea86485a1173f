/*
 * Shows a choice of five registration types. Each button opens RegisterActivity with a matching
 * integer "type" extra from 1 to 5. The close button or the back key leaves the screen, and starts
 * LoginActivity when the screen was opened with a true "fromMain" flag.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

public class Register1Activity extends BaseBusActivity {

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;
    @BindView(R.id.image_header)
    ImageView image_header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);

        // Bind after setContentView, since the bound fields are looked up in the layout just set.
        ButterKnife.bind(this);

        // Only on API levels above KITKAT, the window may draw under the status bar, and the
        // header's negative top padding pulls it up by the status bar height so it fills that
        // area.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            image_header.setPadding(0, -AppUtils.getStatusBarHeight(this), 0, 0);
        }
    }

    @OnClick(R.id.btn_type1)
    public void registerType1() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // The five handlers differ only in this value: btn_type1 sends 1 and so on up to
        // btn_type5, which sends 5.
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.btn_type2)
    public void registerType2() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.btn_type3)
    public void registerType3() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.btn_type4)
    public void registerType4() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @OnClick(R.id.btn_type5)
    public void registerType5() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // super.onBackPressed has already started leaving this screen. With fromMain true,
        // LoginActivity is started with shouldReconnectServer false; otherwise the user simply
        // returns to the previous screen.
        if (getIntent().getBooleanExtra("fromMain", false)) {
            finish();
            startActivity(new Intent(this, LoginActivity.class).putExtra("shouldReconnectServer", false));
        }
    }
}
