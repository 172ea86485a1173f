/*
 * Robolectric tests of the profile editor and the password change screen. Each result is checked
 * on screen and also by logging in again through the test API service, which reads the profile the
 * server stored. They cover list pickers filled from the server that depend on each other, the
 * date picker, picking and uploading a photo, the order of the form's checks, a Facebook account,
 * a profile whose social ids are null, and the password checks.
 */
package com.mirono.obec2019.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirono.obec2019.AppTestCase;
import com.facebook.login.LoginManager;
import com.google.gson.GsonBuilder;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.Request;
import okhttp3.Response;

/** Editing the profile and changing the password against the backend stand-in. */
public class EditProfileActivityTest extends AppTestCase {

    /** Taps a list field and picks the item at position from the dialog the server's list fills; the number of items. */
    private int pick(Activity screen, int id, int position) {
        screen.findViewById(id).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The count is read while the dialog is still open, before the item is clicked.
        int count = dialog.getListView().getAdapter().getCount();
        shadowOf(dialog).clickOnItem(position);
        settle();
        return count;
    }

    private String save(Activity edit) {
        click(edit, R.id.btn_save);
        // If save shows no new toast, the previous one is returned, so each check below only tells
        // states apart when their messages differ.
        return ShadowToast.getTextOfLatestToast();
    }

    private Profile serverProfile(String email, String password) throws IOException {
        // Logs in through the API service bound to the test server's address, so asserts read the
        // server's copy of the profile rather than the app's.
        return ApplicationConfig.getApiTestService(server.baseUrl()).login(email, password).execute().body().getResult();
    }

    @Test
    public void anEditedProfileWithANewPhotoReachesTheServerAndTheUserTab() throws IOException {
        String email = newUser("51", 1);
        Activity main = loginAs(email, "password123");
        click(main, R.id.btn_menu_user);
        click(main, R.id.btn_random);
        Activity edit = click(main, R.id.btn_edit);
        // The form opens filled from the stored profile: the email, the first name, and the labels
        // of the user type and province.
        assertEquals(email, text(edit, R.id.edit_email));
        assertEquals("New", text(edit, R.id.edit_firstName));
        assertEquals("นักเรียน", text(edit, R.id.edit_userType));
        assertEquals("กรุงเทพมหานคร", text(edit, R.id.edit_province));

        // The user-type list has five items and the province list three. The returned counts show
        // the lists came back from the server.
        assertEquals(5, pick(edit, R.id.edit_userType, 0));
        assertEquals("บุคคลทั่วไป", text(edit, R.id.edit_userType));
        assertEquals(3, pick(edit, R.id.edit_province, 1));
        // Picking a province clears the district, so district and then sub-district have to be
        // picked again in that order.
        assertEquals("", text(edit, R.id.edit_district));
        assertEquals(2, pick(edit, R.id.edit_district, 0));
        assertEquals(2, pick(edit, R.id.edit_subDistrict, 1));
        assertEquals("เชียงใหม่ เมืองเชียงใหม่ พระสิงห์", text(edit, R.id.edit_province) + " "
                + text(edit, R.id.edit_district) + " " + text(edit, R.id.edit_subDistrict));

        Calendar today = Calendar.getInstance();
        click(edit, R.id.edit_birthdate);
        // The date dialog is accepted unchanged, so the field must end with today's year plus 543.
        // A year Y shows as Y + 543.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(text(edit, R.id.edit_birthdate).endsWith(" " + (today.get(Calendar.YEAR) + 543)));

        edit.findViewById(R.id.btn_camera).performClick();
        settle();
        // the system's image picker, which the host has not: its answer is handed back here
        Intent picker = shadowOf(app).getNextStartedActivity();
        // The camera button starts a chooser. Its answer is then handed to the editor with
        // receiveResult.
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        File photo = new File(app.getFilesDir(), "photo.png");
        // A 300 x 150 red PNG is written to the app's files and returned as the picker's data URI.
        Bitmap bitmap = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.image_profile)).getDrawable()).getBitmap();
        // The picture's longer side must come out as 200, so the 300-wide picture was scaled down.
        assertEquals(200, Math.max(shown.getWidth(), shown.getHeight()));

        type(edit, R.id.edit_zipcode, "50200");
        type(edit, R.id.edit_caption, "Reading every day");
        // A successful save shows alert_update_success and finishes the editor.
        assertEquals(app.getString(R.string.alert_update_success), save(edit));
        assertTrue(edit.isFinishing());

        Profile stored = serverProfile(email, "password123");
        // The stored ids are not the list positions that were picked, which shows the editor sends
        // each item's server id rather than its index.
        assertEquals("50 2 201 20102 50200 Reading every day", stored.getuRoleId() + " " + stored.getProvinceId() + " "
                + stored.getAmphurId() + " " + stored.getTambolId() + " " + stored.getZipcode() + " " + stored.getCaption());
        // The server gets day-month-year without the 543 shown on screen: day unpadded and month
        // two digits, so day 5 of month 3 is "5-03-Y".
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "-" + String.format("%02d", today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.YEAR), stored.getBirthday());
        // The photo URL is fetched with the app's shared OkHttp client, and try-with-resources
        // closes the response.
        try (Response photoFile = ApplicationConfig.getOkHttpClient().newCall(new Request.Builder().url(stored.getImgUrl()).build()).execute()) {
            assertTrue(stored.getImgUrl().contains("/upload/"));
            assertTrue(photoFile.body().bytes().length > 0);
        }

        // Going back must refresh the user tab with the new caption and role label.
        back(edit, main);
        assertEquals("Reading every day", text(main, R.id.text_caption));
        assertEquals("บุคคลทั่วไป", text(main, R.id.text_role));
        // back on the first ranking kind, its button alone marked
        assertEquals(app.getResources().getColor(R.color.theme_green), ((TextView) main.findViewById(R.id.btn_record)).getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.text_light), ((TextView) main.findViewById(R.id.btn_random)).getCurrentTextColor());
    }

    @Test
    public void eachCheckShowsItsMessageInTurnUntilTheSaveGoesThrough() throws IOException {
        String email = newUser("", 0);
        Activity main = loginAs(email, "password123");
        click(main, R.id.btn_menu_user);
        // no user type or province yet: the tab asks to fill them in and opens the form
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alert_fill_info), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button opens EditProfileActivity, which follow then picks up.
        Activity edit = follow(main);
        assertTrue(edit instanceof EditProfileActivity);

        // District and sub-district will not open until their parent is chosen, and each shows its
        // own toast.
        click(edit, R.id.edit_district);
        assertEquals(app.getString(R.string.alert_province), ShadowToast.getTextOfLatestToast());
        click(edit, R.id.edit_subDistrict);
        assertEquals(app.getString(R.string.alert_district), ShadowToast.getTextOfLatestToast());

        // Each save below fixes the last failure and expects the next message. The sequence pins
        // the order of checks: empty email, email format, first name, user type, province,
        // zipcode, caption, id card.
        type(edit, R.id.edit_email, "");
        assertEquals(app.getString(R.string.alert_fill_info), save(edit));
        type(edit, R.id.edit_email, "not-an-email");
        assertEquals(app.getString(R.string.alert_invalid_email), save(edit));
        type(edit, R.id.edit_email, email);
        type(edit, R.id.edit_firstName, "");
        assertEquals(app.getString(R.string.alert_fill_info), save(edit));
        type(edit, R.id.edit_firstName, "Somsri");
        assertEquals(app.getString(R.string.alert_user_role), save(edit));
        pick(edit, R.id.edit_userType, 2);
        // User type index 2 makes the id card required, which star_pid marks.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.star_pid).getVisibility());
        assertEquals(app.getString(R.string.alert_province), save(edit));
        pick(edit, R.id.edit_province, 0);
        assertEquals(app.getString(R.string.alert_zipcode), save(edit));
        type(edit, R.id.edit_zipcode, "1020");
        // A four-digit zipcode gets the same message as a missing one.
        assertEquals(app.getString(R.string.alert_zipcode), save(edit));
        type(edit, R.id.edit_zipcode, "10200");
        // This caption is 46 characters long and is refused. "Teacher" passes.
        type(edit, R.id.edit_caption, "0123456789012345678901234567890123456789012345");
        assertEquals(app.getString(R.string.alert_caption), save(edit));
        type(edit, R.id.edit_caption, "Teacher");
        assertEquals(app.getString(R.string.alert_id), save(edit));
        type(edit, R.id.edit_idCard, "1101700203451");
        // Both numbers have 13 digits, yet only the one ending in 0 is accepted, so the check
        // looks past the length.
        assertEquals(app.getString(R.string.alert_id), save(edit));
        // Failed checks keep the editor open.
        assertFalse(edit.isFinishing());

        type(edit, R.id.edit_idCard, "1101700203450");
        assertEquals(app.getString(R.string.alert_update_success), save(edit));
        // Type index 2 is stored as role 52 and province index 0 as province 1.
        assertEquals("Somsri 52 1", serverProfile(email, "password123").getFirstname() + " "
                + serverProfile(email, "password123").getuRoleId() + " " + serverProfile(email, "password123").getProvinceId());
    }

    @Test
    public void aFacebookAccountShowsItsIdAndNeedsNeitherEmailNorPassword() {
        // The nanoTime suffix gives each run a new Facebook-type account in the shadow
        // AccountManager, so the Facebook button finds one.
        shadowOf(AccountManager.get(app)).addAccount(new Account("fb" + System.nanoTime() + "@example.com", LoginManager.ACCOUNT_TYPE));
        new MyPreferenceManager(app).setShowGuide(true);
        Activity main = click(startApp(), R.id.btn_facebook);
        click(main, R.id.btn_menu_user);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity edit = follow(main);

        // For a Facebook profile, the id row replaces the email row, labelled fb_id and holding
        // the profile's Facebook id, and the password change is hidden.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llfbgg).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.llemail).getVisibility());
        assertEquals(app.getString(R.string.fb_id), text(edit, R.id.txt_fb_gg_id));
        assertEquals(AppUtils.getUserProfile(app).getFacebookId(), text(edit, R.id.edit_fb_gg_id));
        assertEquals(View.GONE, edit.findViewById(R.id.btn_changePassword).getVisibility());
        // With the email cleared, the save gets past both email checks and stops at the user role,
        // so this account needs no email.
        type(edit, R.id.edit_email, "");
        type(edit, R.id.edit_lastName, "Facebook");
        assertEquals(app.getString(R.string.alert_user_role), save(edit));
    }

    @Test
    public void aProfileWithNullFacebookAndGoogleIdsOpensWithThePasswordChange() throws IOException {
        Activity main = loginAs(newUser("51", 1), "password123");
        click(main, R.id.btn_menu_user);
        // as a backend that sends an email account's ids as null answers
        Profile profile = AppUtils.getUserProfile(app);
        profile.setFacebookId(null);
        profile.setGmailId(null);
        // serializeNulls keeps both ids as explicit nulls in the stored JSON, which is the form
        // the editor then reads.
        new MyPreferenceManager(app).setUserProfile(new GsonBuilder().serializeNulls().create().toJson(profile));
        Activity edit = click(main, R.id.btn_edit);
        // The password change must still show when both ids are null.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_changePassword).getVisibility());
    }

    @Test
    public void changePasswordChecksTheFieldsThenTheOldPasswordAtTheServer() throws IOException {
        String email = newUser("51", 1);
        Activity main = loginAs(email, "password123");
        click(main, R.id.btn_menu_user);
        Activity change = click(click(main, R.id.btn_edit), R.id.btn_changePassword);
        assertTrue(change instanceof ChangePasswordActivity);

        // The checks run in order: empty fields, a length under 8 (short12 has 7 characters), a
        // confirmation that does not match, and then the old password at the server.
        click(change, R.id.btn_submit);
        assertEquals(app.getString(R.string.alert_fill_info), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_oldPassword, "password123");
        type(change, R.id.edit_newPassword, "short12");
        type(change, R.id.edit_cfNewPassword, "short12");
        click(change, R.id.btn_submit);
        assertEquals(app.getString(R.string.password8), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_newPassword, "newpassword1");
        type(change, R.id.edit_cfNewPassword, "newpassword2");
        click(change, R.id.btn_submit);
        assertEquals(app.getString(R.string.alert_password), ShadowToast.getTextOfLatestToast());
        type(change, R.id.edit_oldPassword, "wrongpassword");
        type(change, R.id.edit_cfNewPassword, "newpassword1");
        click(change, R.id.btn_submit);
        // A wrong old password passes every local check and fails at the server with alert_error,
        // so the screen stays open.
        assertEquals(app.getString(R.string.alert_error), ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        type(change, R.id.edit_oldPassword, "password123");
        click(change, R.id.btn_submit);
        assertEquals(app.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Logging in with the new password shows the change reached the server.
        assertEquals("New", serverProfile(email, "newpassword1").getFirstname());
    }
}
