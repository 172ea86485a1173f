/*
 * Lets a signed-in user edit their stored profile and send the changes to the server. onCreate
 * fills the form from the locally stored Profile through setData. Tapping a field opens a list
 * dialog fed by API calls: user roles, then a province, district and sub-district chain where each
 * level needs the id above it, and picking a higher level clears the lower ones. A picked photo is
 * shrunk, written to the cache directory and held as a multipart part. updateProfile validates the
 * form, uploads any held photo first, then posts the profile and, on success, saves the reply
 * locally and finishes with RESULT_OK.
 */
package com.mirono.obec2019.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.layernet.thaidatetimepicker.date.DatePickerDialog;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.mirono.obec2019.Config.ApplicationConfig;
import com.mirono.obec2019.Config.ObecApi;
import com.mirono.obec2019.Manager.MyPreferenceManager;
import com.mirono.obec2019.Model.District;
import com.mirono.obec2019.Model.Profile;
import com.mirono.obec2019.Model.Province;
import com.mirono.obec2019.Model.Response.ResponseDistrict;
import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.Model.Response.ResponseProvince;
import com.mirono.obec2019.Model.Response.ResponseSubDistrict;
import com.mirono.obec2019.Model.Response.ResponseUserType;
import com.mirono.obec2019.Model.SubDistrict;
import com.mirono.obec2019.Model.UpdateProfile;
import com.mirono.obec2019.Model.UserRole;
import com.mirono.obec2019.R;
import com.mirono.obec2019.Util.AppUtils;
import com.mirono.obec2019.Util.ScreenUtils;
import com.mirono.obec2019.Widgets.FrameLayoutDisable;
import com.mirono.obec2019.Widgets.LimitSizeTransformation;
import com.mirono.obec2019.Widgets.MyEditText;
import com.mirono.obec2019.Widgets.MyTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends BaseBusActivity implements View.OnClickListener{

    @BindView(R.id.star_pid)
    MyTextView star_pid;
    @BindView(R.id.radio_man)
    RadioButton radio_man;
    @BindView(R.id.radio_woman)
    RadioButton radio_woman;
    @BindView(R.id.image_profile)
    CircleImageView image_profile;
    @BindView(R.id.image_header)
    ImageView image_header;
    @BindView(R.id.edit_prefix)
    MyEditText edit_prefix;
    @BindView(R.id.edit_firstName)
    MyEditText edit_firstName;
    @BindView(R.id.edit_lastName)
    MyEditText edit_lastName;
    @BindView(R.id.edit_tel)
    MyEditText edit_tel;
    @BindView(R.id.edit_email)
    MyEditText edit_email;
    @BindView(R.id.edit_fb_gg_id)
    MyEditText edit_fb_gg_id;
    @BindView(R.id.edit_birthdate)
    MyEditText edit_birthdate;
    @BindView(R.id.edit_idCard)
    MyEditText edit_idCard;
    @BindView(R.id.edit_caption)
    MyEditText edit_caption;
    @BindView(R.id.edit_userType)
    MyEditText edit_userType;
    @BindView(R.id.edit_province)
    MyEditText edit_province;
    @BindView(R.id.edit_subDistrict)
    MyEditText edit_subDistrict;
    @BindView(R.id.edit_district)
    MyEditText edit_district;
    @BindView(R.id.edit_address)
    MyEditText edit_address;
    @BindView(R.id.edit_zipcode)
    MyEditText edit_zipcode;
    @BindView(R.id.llemail)
    LinearLayout llemail;
    @BindView(R.id.llfbgg)
    LinearLayout llfbgg;
    @BindView(R.id.txt_fb_gg_id)
    MyTextView txt_fb_gg_id;
    @BindView(R.id.btn_changePassword)
    MyTextView btn_changePassword;
    @BindView(R.id.btn_camera)
    ImageView btn_camera;
    @BindView(R.id.progressBar)
    FrameLayoutDisable progressBar;
    /**
     * Passed to the picker as its origin so it can mark the current choice, and replaced by
     * onActivityResult.
     */
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Request object reused across taps of the update button; every field is rewritten from the
     * form before each send.
     */
    UpdateProfile updateProfile = new UpdateProfile();
    /**
     * Photo part built by setValueImage; while it is null, updateProfile skips the upload call and
     * posts only the profile.
     */
    MultipartBody.Part file;
    /**
     * Names for the province dialog, index-aligned with provinces; an empty list makes
     * setSpinnerProvince fetch first, so once filled it also serves as a cache.
     */
    private ArrayList<String> provinceName = new ArrayList<>();
    /**
     * Names for the district dialog, rebuilt on each fetch and index-aligned with districts.
     */
    private ArrayList<String> districtName = new ArrayList<>();
    /**
     * Names for the sub-district dialog, index-aligned with subDistricts.
     */
    private ArrayList<String> subDistrictName = new ArrayList<>();

    Profile profile;
    /**
     * Day-MM-year string set only by the date picker; setData shows the stored birthday in the
     * text field but leaves this field untouched.
     */
    String birthdate;
    MyPreferenceManager myPreferenceManager;
    /**
     * gender is "m" or "w" once setData or a radio tap sets it, and stays null when the stored
     * profile has no gender; token is read once in onCreate and later set on the profile returned
     * by a successful update.
     */
    String gender,token;
    ArrayList<Province> provinces = new ArrayList<>();
    ArrayList<District> districts = new ArrayList<>();
    ArrayList<SubDistrict> subDistricts = new ArrayList<>();
    /**
     * Selected location ids, where 0 means nothing is chosen; they start from the stored profile
     * and decide which dialogs may open.
     */
    int provinceId=0, districtId=0, subDistrictId=0;
    /**
     * Roles from the last getUserTypes reply; dialog position i maps to userRoles.get(i).
     */
    ArrayList<UserRole> userRoles = new ArrayList<>();

    /**
     * Selected role id; an empty value means no role, which updateProfile rejects.
     */
    String uRoleId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        myPreferenceManager = new MyPreferenceManager(this);
        // Read once here so the profile saved after an update carries the token current at screen
        // start.
        token = AppUtils.getToken(this);
        // The header is 0.54 of the screen width tall; for example, a width of 1080 px gives (int)
        // 583.2 = 583 px.
        int val = new ScreenUtils(this).getScreenWidth();
        val = ((int) (val * 0.54F));
        image_header.getLayoutParams().height = val;

        layoutFullScreen();
        // setData writes into the bound views, so it must run after ButterKnife.bind.
        setData();
        radio_man.setOnClickListener(this);
        radio_woman.setOnClickListener(this);
    }

    /**
     * Shows the star_pid marker only for role ids "52", "53" and "54", the same roles
     * updateProfile checks with AppUtils.checkValidPersonalId; "", "50" and "51" hide it, and any
     * other id leaves its visibility unchanged.
     */
    private void setStarRoleId(String uRoleID)
    {
        switch (uRoleID)
        {
            case "":
                star_pid.setVisibility(View.GONE);
                break;
            case "50":
                star_pid.setVisibility(View.GONE);
                break;
            case "51":
                star_pid.setVisibility(View.GONE);
                break;
            // "52" and "53" have no break, so they fall through to the "54" case and make the
            // marker visible.
            case "52":

            case "53":

            case "54":
                star_pid.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Copies the stored profile into the form and seeds the values updateProfile later sends:
     * uRoleId, gender and the three location ids.
     */
    public void setData() {
        profile = AppUtils.getUserProfile(this);
        if (profile != null) {
            // A Facebook id replaces the email row with that id; a Gmail id is shown only when no
            // Facebook id is set.
            if (profile.getFacebookId() != null && !profile.getFacebookId().isEmpty()) {
                llfbgg.setVisibility(View.VISIBLE);
                llemail.setVisibility(View.GONE);
                txt_fb_gg_id.setText(getResources().getString(R.string.fb_id));
                edit_fb_gg_id.setText(profile.getFacebookId());
            }
            else if (profile.getGmailId() != null && !profile.getGmailId().isEmpty()) {
                llfbgg.setVisibility(View.VISIBLE);
                llemail.setVisibility(View.GONE);
                txt_fb_gg_id.setText(getResources().getString(R.string.gg_id));
                edit_fb_gg_id.setText(profile.getGmailId());
            }
            else {
                llfbgg.setVisibility(View.GONE);
                llemail.setVisibility(View.VISIBLE);
                edit_email.setText(profile.getEmail());
            }
        }

        AppUtils.getUserProfile(this).getImgUrl();
        // Picasso bypasses both the network and memory caches, so the photo is fetched afresh each
        // time this screen opens.
        if (profile.getImgUrl() != null && !profile.getImgUrl().equals(""))
            Picasso.get().load(profile.getImgUrl()).transform(new LimitSizeTransformation()).networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.mipmap.avatar).into(image_profile);
        else
            image_profile.setImageResource(R.mipmap.avatar);
        // A nested UserRole supplies both the shown name and the id; otherwise only the flat role
        // id is kept, the role field stays blank and the marker is hidden.
        if (profile.getUserRole() != null) {
            edit_userType.setText(profile.getUserRole().getName());
            uRoleId = profile.getUserRole().getuRoleId();
            setStarRoleId(uRoleId);
        } else {
            if (profile.getuRoleId() != null && !profile.getuRoleId().isEmpty()) {
                uRoleId = profile.getuRoleId();
                setStarRoleId("");
            }
        }
        edit_prefix.setText(profile.getTitle());
        edit_firstName.setText(profile.getFirstname());
        edit_lastName.setText(profile.getLastname());
        // Any gender value other than "m" is shown and kept as "w".
        if (profile.getGender() != null) {
            if (profile.getGender().equals("m")) {
                radio_man.setChecked(true);
                radio_woman.setChecked(false);
                gender = "m";
            } else {
                radio_man.setChecked(false);
                radio_woman.setChecked(true);
                gender = "w";
            }
        }
        edit_tel.setText(profile.getTel());
        // The stored birthday is split on "-" as day, month, year; for example, "05-03-1990" shows
        // as 05, the name from AppUtils.getMonthThai("03"), and 1990 + 543 = 2533. A malformed
        // value is only logged, and the field stays empty.
        if (profile.getBirthday() != null && !profile.getBirthday().equals("")) {
            try {

                int Year = Integer.parseInt(profile.getBirthday().split("-")[2]);
                String year = Integer.toString(Year + 543);
                edit_birthdate.setText(profile.getBirthday().split("-")[0] + " " + AppUtils.getMonthThai(profile.getBirthday().split("-")[1]) + " " + year);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        edit_idCard.setText(profile.getPid());
        // An empty caption shows the default caption text, and updateProfile then sends that text
        // unless it is edited.
        if (profile.getCaption().equals(""))
            edit_caption.setText(getResources().getString(R.string.caption_default));
        else
            edit_caption.setText(profile.getCaption());
        // Password change is hidden for accounts linked to Facebook or Gmail.
        if ((profile.getFacebookId() != null && !profile.getFacebookId().equals("")) || (profile.getGmailId() != null && !profile.getGmailId().equals("")))
            btn_changePassword.setVisibility(View.GONE);
        // The stored ids let the district and sub-district dialogs open without first re-picking a
        // province.
        provinceId = profile.getProvinceId();
        districtId = profile.getAmphurId();
        subDistrictId = profile.getTambolId();
        edit_province.setText(profile.getProvinceName());
        edit_district.setText(profile.getAmphurName());
        edit_subDistrict.setText(profile.getTambolName());
        edit_address.setText(profile.getAddress());
        edit_zipcode.setText(profile.getZipcode());
    }

    /**
     * Fetches roles on every tap instead of caching them, with the progress overlay shown until a
     * reply or a failure arrives.
     */
    @OnClick(R.id.l_userType)
    public void setUserType() {
        progressBar.setVisibility(View.VISIBLE);
        userRoles = new ArrayList<>();
        ApplicationConfig.getApiService().getUserTypes().enqueue(new Callback<ResponseUserType>() {
            @Override
            public void onResponse(Call<ResponseUserType> call, Response<ResponseUserType> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    // A non-200 code gives a generic error toast; a null body goes to
                    // AppUtils.handleErrorApi with the error body.
                    if (response.body().getCode().equals("200")) {
                        userRoles = response.body().getResult();
                        ArrayList<String> items = new ArrayList<>();
                        for (int i = 0; i < userRoles.size(); i++)
                            items.add(userRoles.get(i).getName());
                        new MaterialDialog.Builder(EditProfileActivity.this)
                                .items(items)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        edit_userType.setText(userRoles.get(position).getName());
                                        uRoleId = userRoles.get(position).getuRoleId();
                                        // Refreshes the ID marker to match the newly chosen role.
                                        setStarRoleId(uRoleId);
                                    }
                                })
                                .show();
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseUserType> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests provinces with id 0 and, on success, calls setSpinnerProvince again, which now
     * finds names and shows the dialog.
     */
    public void getAllProvince() {
        progressBar.setVisibility(View.VISIBLE);
        provinceName = new ArrayList<>();
        ApplicationConfig.getApiService().getProvince(0).enqueue(new Callback<ResponseProvince>() {
            @Override
            public void onResponse(Call<ResponseProvince> call, Response<ResponseProvince> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        provinces = response.body().getResult();
                        // The first returned entry is dropped before names are built, so dialog
                        // position i still matches provinces.get(i).
                        provinces.remove(0);
                        // Names come from getNameEn when AppUtils.isEn is true, otherwise from
                        // getName.
                        if(AppUtils.isEn(EditProfileActivity.this))
                        {
                            for (int i = 0; i < provinces.size(); i++)
                                provinceName.add(provinces.get(i).getNameEn());
                        }
                        else
                            for (int i = 0; i < provinces.size(); i++)
                                provinceName.add(provinces.get(i).getName());
                        setSpinnerProvince();
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseProvince> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up one province by id and shows the first result entry's name; no progress overlay is
     * used.
     */
    public void getProvince(int id) {
        provinceName = new ArrayList<>();
        ApplicationConfig.getApiService().getProvince(id).enqueue(new Callback<ResponseProvince>() {
            @Override
            public void onResponse(Call<ResponseProvince> call, Response<ResponseProvince> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        if(AppUtils.isEn(EditProfileActivity.this))
                            edit_province.setText(response.body().getResult().get(0).getNameEn());
                        else
                            edit_province.setText(response.body().getResult().get(0).getName());
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseProvince> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The first tap with no names fetches the list; later taps reuse it without another request.
     */
    @OnClick(R.id.l_province)
    public void setSpinnerProvince() {
        if (provinceName.size() == 0)
            getAllProvince();
        else {
            new MaterialDialog.Builder(EditProfileActivity.this)
                    .items(provinceName)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            edit_province.setText(provinceName.get(position));
                            // Changing the province enables district, disables sub-district, and
                            // clears both texts and ids, so ids from the old province are not
                            // sent.
                            provinceId = provinces.get(position).getProvinceId();
                            edit_district.setEnabled(true);
                            edit_subDistrict.setEnabled(false);
                            edit_district.setText("");
                            edit_subDistrict.setText("");
                            districtId = 0;
                            subDistrictId = 0;
                        }
                    })
                    .show();
        }
    }

    /**
     * Fetches the districts of the given province, passing 0 as the first argument as
     * getAllProvince does, and shows them in a dialog straight away; the list is fetched anew on
     * every tap.
     */
    public void getAllDistrict(int provinceId) {
        progressBar.setVisibility(View.VISIBLE);
        districtName = new ArrayList<>();
        ApplicationConfig.getApiService().getDistrict(0, provinceId).enqueue(new Callback<ResponseDistrict>() {
            @Override
            public void onResponse(Call<ResponseDistrict> call, Response<ResponseDistrict> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        districts = response.body().getResult();
                        for (int i = 0; i < districts.size(); i++)
                            districtName.add(districts.get(i).getName());
                        new MaterialDialog.Builder(EditProfileActivity.this)
                                .items(districtName)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        edit_district.setText(districtName.get(position));
                                        // Picking a district clears the sub-district, whose id
                                        // belonged to the previous district.
                                        districtId = districts.get(position).getAmphurId();
                                        edit_subDistrict.setEnabled(true);
                                        edit_subDistrict.setText("");
                                        subDistrictId = 0;
                                    }
                                })
                                .show();
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseDistrict> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the name of the district with the given id within the current provinceId, taken from
     * the first result entry.
     */
    public void getDistrict(int id) {
        districtName = new ArrayList<>();
        ApplicationConfig.getApiService().getDistrict(id, provinceId).enqueue(new Callback<ResponseDistrict>() {
            @Override
            public void onResponse(Call<ResponseDistrict> call, Response<ResponseDistrict> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        edit_district.setText(response.body().getResult().get(0).getName());
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseDistrict> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.l_district)
    public void setSpinnerDistrict() {
        // Requires a province id; with 0, the province prompt is shown instead of a fetch.
        if (provinceId != 0)
            getAllDistrict(provinceId);
        else
            Toast.makeText(this, getResources().getString(R.string.alert_province), Toast.LENGTH_SHORT).show();
    }

    /**
     * Same flow as getAllDistrict one level down, keyed by the given district id.
     */
    public void getAllSubDistrict(int districtId) {
        progressBar.setVisibility(View.VISIBLE);
        subDistrictName = new ArrayList<>();
        ApplicationConfig.getApiService().getSubDistrict(0, districtId).enqueue(new Callback<ResponseSubDistrict>() {
            @Override
            public void onResponse(Call<ResponseSubDistrict> call, Response<ResponseSubDistrict> response) {
                progressBar.setVisibility(View.GONE);
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        subDistricts = response.body().getResult();
                        for (int i = 0; i < subDistricts.size(); i++)
                            subDistrictName.add(subDistricts.get(i).getName());
                        new MaterialDialog.Builder(EditProfileActivity.this)
                                .items(subDistrictName)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        edit_subDistrict.setText(subDistrictName.get(position));
                                        // Sub-district is the last level, so nothing else is
                                        // reset.
                                        subDistrictId = subDistricts.get(position).getTambolId();
                                    }
                                })
                                .show();
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseSubDistrict> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the name of the sub-district with the given id within the current districtId, taken
     * from the first result entry.
     */
    public void getSubDistrict(int id) {
        districtName = new ArrayList<>();
        ApplicationConfig.getApiService().getSubDistrict(id, districtId).enqueue(new Callback<ResponseSubDistrict>() {
            @Override
            public void onResponse(Call<ResponseSubDistrict> call, Response<ResponseSubDistrict> response) {
                if (response.body() != null) {
                    if (response.body().getCode().equals("200")) {
                        edit_subDistrict.setText(response.body().getResult().get(0).getName());
                    } else
                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                } else
                    AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
            }

            @Override
            public void onFailure(Call<ResponseSubDistrict> call, Throwable t) {
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.l_subDistrict)
    public void setSpinnerSubDistrict() {
        // Requires a district id; with 0, the district prompt is shown instead.
        if (districtId != 0)
            getAllSubDistrict(districtId);
        else
            Toast.makeText(this, getResources().getString(R.string.alert_district), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the two radio buttons mutually exclusive by hand and mirrors the choice into gender.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_man:
                radio_man.setChecked(true);
                radio_woman.setChecked(false);
                gender = "m";
                break;
            case R.id.radio_woman:
                radio_man.setChecked(false);
                radio_woman.setChecked(true);
                gender = "w";
                break;
        }
    }

    @OnClick(R.id.btn_camera)
    public void chooseImage() {
        // Opens the picker for a single image with camera capture allowed; request code 2000 is
        // the one onActivityResult checks.
        ImagePicker.create(this)
                .single()
                .imageTitle("Tap to select")
                .limit(1)
                .showCamera(true)
                .imageDirectory("Camera")
                .imageFullDirectory(Environment.getExternalStorageDirectory().getPath())
                .origin(images)
                .start(2000);
    }

    @OnClick(R.id.edit_birthdate)
    public void chooseBirthDate() {
        // The picker opens on today's date, not on the stored birthday.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int monthOfYear = now.get(Calendar.MONTH);
        int dayOfMonth = now.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int month, int day) {
                // The picker's month is 0-based, hence month + 1; for example, 5 March 1990
                // arrives as month 2, shows as 5, the name for "3", and 2533, and is stored as
                // "5-" + AppUtils.getMonthMM(3) + "-1990".
                edit_birthdate.setText(day + " " + AppUtils.getMonthThai(String.valueOf(month + 1)) + " " + (year + 543));
                birthdate = day + "-" + AppUtils.getMonthMM(month + 1) + "-" + year;
            }
        }, year, monthOfYear, dayOfMonth);
        datePickerDialog.show(getFragmentManager(), "Datepickerdialog");
    }

    @OnClick(R.id.btn_changePassword)
    public void changePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    /**
     * Copies every form value into updateProfile, then checks in this order: email (only for
     * accounts without a Facebook or Gmail id), first and last name, role, province, zipcode,
     * caption length, and personal ID for roles 52 to 54. The first failing check shows its toast
     * and returns before any request is made.
     */
    @OnClick(R.id.btn_update)
    public void updateProfile() {
        String idcard = edit_idCard.getText().toString();
        updateProfile.setFirstname(edit_firstName.getText().toString());
        updateProfile.setLastname(edit_lastName.getText().toString());
        updateProfile.setTel(edit_tel.getText().toString());
        updateProfile.setPid(idcard);
        updateProfile.setEmail(edit_email.getText().toString());
        updateProfile.setBirthday(birthdate);
        // uId comes from the stored profile, not from the form.
        updateProfile.setuId(AppUtils.getUserProfile(this).getuId());
        updateProfile.setGender(gender);
        updateProfile.setCaption(edit_caption.getText().toString());
        updateProfile.setProvinceId(provinceId);
        updateProfile.setTitle(edit_prefix.getText().toString());
        updateProfile.setAddress(edit_address.getText().toString());
        updateProfile.setAmphurId(districtId);
        updateProfile.setTambolId(subDistrictId);
        updateProfile.setZipcode(edit_zipcode.getText().toString());
        updateProfile.setuRoleId(uRoleId);
        updateProfile.setRegisterDeviceId("1");

        // Null social ids are set to "" on the profile so the isEmpty checks below cannot throw.
        if (profile.getFacebookId() == null)
            profile.setFacebookId("");
        if (profile.getGmailId() == null)
            profile.setGmailId("");
        if (profile.getFacebookId().isEmpty() && profile.getGmailId().isEmpty()) {
            if (updateProfile.getEmail().equals("")) {
                Toast.makeText(this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
                return;
            } else if (!isEmailValid(edit_email.getText().toString())) {
                Toast.makeText(this, R.string.alert_invalid_email, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (updateProfile.getFirstname().equals("") || updateProfile.getLastname().equals("")) {
            Toast.makeText(this, R.string.alert_fill_info, Toast.LENGTH_SHORT).show();
            return;
        }

        if (uRoleId.isEmpty()) {
            Toast.makeText(this, R.string.alert_user_role, Toast.LENGTH_SHORT).show();
            return;
        }

        if (provinceId == 0) {
            Toast.makeText(this, R.string.alert_province, Toast.LENGTH_SHORT).show();
            return;
        }
        // Zipcodes shorter than five characters are rejected, so "1010" fails and "10100" passes.
        if (updateProfile.getZipcode().equals("")||updateProfile.getZipcode().length()<5) {
            Toast.makeText(this, R.string.alert_zipcode, Toast.LENGTH_SHORT).show();
            return;
        }

        // Captions longer than 45 characters are rejected; 45 passes, 46 fails.
        if (updateProfile.getCaption().length() > 45) {
            Toast.makeText(this, R.string.alert_caption, Toast.LENGTH_SHORT).show();
            return;
        }

        // These roles require a valid personal ID
        if ((uRoleId.equals("52")||uRoleId.equals("53")||uRoleId.equals("54"))) {
            if(!AppUtils.checkValidPersonalId(idcard))
            {
                Toast.makeText(this, R.string.alert_id, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        ObecApi obecApi = ApplicationConfig.getApiService();
        // With a photo held, the upload runs first, and the profile update is sent only from its
        // 200 reply, so a failed upload sends no profile changes.
        if (file != null) {
            obecApi.uploadImageProfile(AppUtils.getToken(this), file).enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().getCode().equals("200")) {
                            // Shows the overlay again for the second request, after the upload
                            // reply hid it.
                            progressBar.setVisibility(View.VISIBLE);
                            obecApi.updateProfile(AppUtils.getToken(EditProfileActivity.this), updateProfile).enqueue(new Callback<ResponseProfile>() {
                                @Override
                                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                                    progressBar.setVisibility(View.GONE);
                                    if (response.body() != null) {
                                        if (response.body().getCode().equals("200")) {
                                            Toast.makeText(EditProfileActivity.this, R.string.alert_update_success, Toast.LENGTH_SHORT).show();
                                            // The returned profile replaces the stored one, with
                                            // the screen's token set on it before saving.
                                            Profile profile = new Profile();
                                            profile = response.body().getResult();
                                            profile.setToken(token);
                                            AppUtils.setUserProfile(profile, myPreferenceManager);
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else
                                            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                    } else
                                        Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else if (response.body().getCode().equals("516"))
                            AppUtils.sessionExpired(EditProfileActivity.this);
                        else
                            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    } else
                        AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());
                }

                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Without a photo, only the profile update is posted, with the same 200, "516" and
            // error handling as the upload path's outer reply.
            obecApi.updateProfile(AppUtils.getToken(this), updateProfile).enqueue(new Callback<ResponseProfile>() {
                @Override
                public void onResponse(Call<ResponseProfile> call, Response<ResponseProfile> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.body() != null) {
                        if (response.body().getCode().equals("200")) {
                            Toast.makeText(EditProfileActivity.this, R.string.alert_update_success, Toast.LENGTH_SHORT).show();
                            Profile profile = new Profile();
                            profile = response.body().getResult();
                            profile.setToken(token);
                            AppUtils.setUserProfile(profile, myPreferenceManager);
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (response.body().getCode().equals("516"))
                            AppUtils.sessionExpired(EditProfileActivity.this);
                        else
                            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                    } else
                        AppUtils.handleErrorApi(EditProfileActivity.this, response.errorBody());

                }

                @Override
                public void onFailure(Call<ResponseProfile> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    boolean isEmailValid(CharSequence email) {
        // Matches the whole string against Android's Patterns.EMAIL_ADDRESS.
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Builds both the preview and the upload part from the picked photo: decode, rotate by
     * AppUtils.getImageOrientation, scale with AppUtils.scaleBitmap to 200 by 200, show it, write
     * it as JPEG at quality 100 to a cache file named after the image, and wrap that file as form
     * field "file". Any exception, including a failed decode, ends in the error toast and leaves
     * file as it was.
     */
    public void setValueImage(Image image) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // RGB_565 stores two bytes per pixel, half of ARGB_8888, and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            Bitmap bmp = BitmapFactory.decodeFile(image.getPath(), options);
            Matrix matrix = new Matrix();

            float imageOrientation = AppUtils.getImageOrientation(image.getPath());

            matrix.postRotate(imageOrientation);
            // The matrix applies the rotation; the filter flag set to true smooths the rotated
            // pixels.
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            if (bmp != null) {
                Bitmap bitmap1 = AppUtils.scaleBitmap(bmp, 200, 200);
                image_profile.setImageBitmap(bitmap1);
                File f = new File(getCacheDir(), image.getName());
                // An existing file with the same name is kept, and the FileOutputStream below
                // overwrites its contents.
                f.createNewFile();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapdata = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(f);
                fos.write(bitmapdata);
                fos.flush();
                fos.close();
                RequestBody reqFile = RequestBody.create(MediaType.parse("*/*"), f);
                file = MultipartBody.Part.createFormData("file", f.getName(), reqFile);
            } else
                Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(EditProfileActivity.this, getResources().getString(R.string.alert_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            // Only the first image is used, which matches the picker's single-image setting.
            images = (ArrayList<Image>) ImagePicker.getImages(data);
            if (images != null && !images.isEmpty())
                setValueImage(images.get(0));
        }
    }

    /**
     * Returns RESULT_OK even when the user leaves without saving, so the caller sees OK on both
     * paths; the btnBack view is bound to this method as well.
     */
    @Override
    @OnClick(R.id.btnBack)
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
        finish();
    }
}
