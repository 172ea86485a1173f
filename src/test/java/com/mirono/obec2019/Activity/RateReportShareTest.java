/*
 * Checks the actions on a content detail that reach the server or other apps: rating, reporting,
 * sharing and the QR code. The first test completes each flow on a sound. The second sends the
 * rating and report forms empty on a picture and expects a refusal toast instead of success.
 * Toasts are read with ShadowToast.getTextOfLatestToast, so each check must come right after the
 * click that raised it.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.mirono.obec2019.ContentTestCase;
import com.mirono.obec2019.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Rating, reporting, sharing and the QR code of a content, from its detail. */
public class RateReportShareTest extends ContentTestCase {

    @Test
    public void aStarIsSentAReasonReportedTheShareAddressOfferedAndTheQrCodeShown() throws Exception {
        Activity main = loginAsNewStudent();
        Activity detail = openFromHome(main, SOUND);

        Activity rating = click(detail, R.id.btn_rating);
        assertTrue(rating instanceof RatingActivity);
        // Choosing four stars and sending shows the success toast and finishes the rating screen.
        click(rating, R.id.btn_rate4);
        click(rating, R.id.btn_send);
        assertEquals(rating.getString(R.string.rating_success), ShadowToast.getTextOfLatestToast());
        assertTrue(rating.isFinishing());

        Activity report = click(detail, R.id.btn_report);
        assertTrue(report instanceof ReportActivity);
        RadioGroup reasons = report.findViewById(R.id.radioGroup);
        // The report screen offers four reasons. The second is picked and a comment typed, and a
        // sent report shows background_alert instead of closing.
        assertEquals(4, reasons.getChildCount());
        reasons.getChildAt(1).performClick();
        type(report, R.id.edit_comment, "เนื้อเพลงไม่ครบ");
        click(report, R.id.btn_send);
        assertTrue(shown(report, R.id.background_alert));

        detail.findViewById(R.id.btn_share).performClick();
        settle();
        // Sharing goes through the system chooser, so the real send intent sits in its
        // EXTRA_INTENT. Its text is the detail link built from the server base, the type and
        // content id 8.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(server.baseUrl() + "detail/sound/8", send.getStringExtra(Intent.EXTRA_TEXT));

        Activity qr = click(detail, R.id.btn_qr);
        assertTrue(qr instanceof QrCodeActivity);
        // The QR screen is handed the URL of a PNG for content 8 and loads it asynchronously,
        // hence awaitPicture before the drawable is checked.
        assertEquals(server.baseUrl() + "qr/8.png", qr.getIntent().getStringExtra("qrString"));
        ImageView code = qr.findViewById(R.id.image_qr);
        awaitPicture(code);
        assertNotNull(code.getDrawable());
    }

    @Test
    public void withoutAStarOrAReasonNothingIsSentAndTheUserIsAsked() throws Exception {
        Activity main = loginAsNewStudent();
        Activity detail = openFromHome(main, PICTURE);

        Activity rating = click(detail, R.id.btn_rating);
        // With no star chosen, the send is refused with a toast and the rating screen stays open.
        click(rating, R.id.btn_send);
        assertEquals(rating.getString(R.string.please_rate), ShadowToast.getTextOfLatestToast());
        assertFalse(rating.isFinishing());

        Activity report = click(detail, R.id.btn_report);
        // Without a reason, the report is refused with a toast and the success view stays hidden.
        click(report, R.id.btn_send);
        assertEquals(report.getString(R.string.alert_illegal), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(report, R.id.background_alert));
    }
}
