/*
 * Shows a QR image over a blurred copy of a background picture that the caller stored in
 * app-private files. onCreate reads the file name from the "bg" extra and the image location from
 * "qrString". It decodes, blurs and sets the background, then has Picasso load the QR image
 * asynchronously. Closing by button or back key returns RESULT_OK without an animation.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;

import java.io.FileInputStream;

public class QrCodeActivity extends BaseBusActivity {

    @BindView(R.id.bg) RelativeLayout relative_bg;
    @BindView(R.id.image_qr) ImageView image_qr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);

        // qrString goes to Picasso.load unchanged, so it must be a URI or path that Picasso can
        // load.
        String qrString = getIntent().getStringExtra("qrString");
        String bgName = getIntent().getStringExtra("bg");

        // Opening, decoding and blurring share one try block; any exception is only logged, and
        // the layout's own background stays.
        try {
            FileInputStream in = openFileInput(bgName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            Bitmap blurImage = AppUtils.fastblur(bitmap, 60);
            BitmapDrawable background = new BitmapDrawable(getResources(), blurImage);
            relative_bg.setBackground(background);
        }catch (Exception e){
            e.printStackTrace();
        }

        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // The flag above lets the window extend under the status bar, so top padding equal to
            // the bar's height keeps the content below it.
            relative_bg.setPadding(0, AppUtils.getStatusBarHeight(this),0,0);
        }

        Picasso.get()
                .load(qrString)
                .transform(new LimitSizeTransformation())
                .into(image_qr);
    }
    @OnClick(R.id.btn_close)
    @Override
    public void onBackPressed() {
        // The result is always RESULT_OK with an empty Intent, so the caller cannot tell how the
        // screen was closed. It is set before super finishes the screen.
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        super.onBackPressed();
        finish();
        // Passing 0 for both animations closes the screen with no transition.
        overridePendingTransition(0, 0);
    }
}
