/*
 * Declares the REST endpoints of the content server as a Retrofit interface. ApplicationConfig
 * turns it into a working client bound to its base url, with Gson converting JSON bodies into the
 * Response model classes. Endpoints that act for a signed-in user take the session token as a
 * "token" header, while lookups such as categories, provinces or reviews send none. Each method
 * only builds a Call: nothing goes over the network until the caller runs execute() or enqueue(),
 * and a Call can be run only once. Paging, sorting and filter values travel as path segments
 * rather than query parameters.
 */
package com.mirono.obec2019.Config;

import com.mirono.obec2019.Model.Content.Comment;
import com.mirono.obec2019.Model.Content.ReportContent;
import com.mirono.obec2019.Model.Login3rdParty;
import com.mirono.obec2019.Model.Register;
import com.mirono.obec2019.Model.Response.ResponseBanner;
import com.mirono.obec2019.Model.Response.ResponseBase;
import com.mirono.obec2019.Model.Response.ResponseCategories;
import com.mirono.obec2019.Model.Response.ResponseContentDetail;
import com.mirono.obec2019.Model.Response.ResponseContentList;
import com.mirono.obec2019.Model.Response.ResponseContents;
import com.mirono.obec2019.Model.Response.ResponseDistrict;
import com.mirono.obec2019.Model.Response.ResponseExamHistory;
import com.mirono.obec2019.Model.Response.ResponseFavorite;
import com.mirono.obec2019.Model.Response.ResponseFavorites;
import com.mirono.obec2019.Model.Response.ResponseIllegals;
import com.mirono.obec2019.Model.Response.ResponseIndicator;
import com.mirono.obec2019.Model.Response.ResponseNotificationDetail;
import com.mirono.obec2019.Model.Response.ResponseNotifications;
import com.mirono.obec2019.Model.Response.ResponseProfile;
import com.mirono.obec2019.Model.Response.ResponseProvince;
import com.mirono.obec2019.Model.Response.ResponseRanking;
import com.mirono.obec2019.Model.Response.ResponseRecents;
import com.mirono.obec2019.Model.Response.ResponseRelate;
import com.mirono.obec2019.Model.Response.ResponseRequestDownload;
import com.mirono.obec2019.Model.Response.ResponseReview;
import com.mirono.obec2019.Model.Response.ResponseStdKnowledgeList;
import com.mirono.obec2019.Model.Response.ResponseSubDistrict;
import com.mirono.obec2019.Model.Response.ResponseUserStat;
import com.mirono.obec2019.Model.Response.ResponseUserType;
import com.mirono.obec2019.Model.Search;
import com.mirono.obec2019.Model.UpdateProfile;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface ObecApi {

    /**
     * Sent as an application/x-www-form-urlencoded body with username and password fields. The
     * response is the same ResponseProfile type that register and login3rdParty return.
     */
    @FormUrlEncoded
    @POST("api/v1/user/login")
    Call<ResponseProfile> login(@Field("username") String username, @Field("password") String password);

    // Category
    @GET("api/v1/categories/{id}")
    Call<ResponseCategories> getCategories(@Path("id") int id);

    @GET("api/v1/publishers/{id}")
    Call<ResponseCategories> getPublisher(@Path("id") int id);

    /**
     * The three ids are strings placed into their path segments after URL encoding, so the caller
     * builds their whole text.
     */
    @GET("api/v1/indicators/{stdKnowledgeIds}/subject/{subjectIds}/class/{classIds}")
    Call<ResponseIndicator> getIndicator(@Path("stdKnowledgeIds") String stdKnowledgeIds, @Path("subjectIds") String subjectIds, @Path("classIds") String classIds);

    @GET("api/v1/stdknowledges/{subjectIds}")
    Call<ResponseStdKnowledgeList> getStdKnowledges(@Path("subjectIds") String subjectIds);

    @GET("api/v1/banners")
    Call<ResponseBanner> getBanner();

    @GET("api/v1/contents/dashboard")
    Call<ResponseContents> getDashboard();

    /**
     * Combines path filters with a JSON Search body. The boolean asc appears in the url as the
     * text true or false, and sortBy is sent as a number.
     */
    @POST("api/v1/contents/search/ctypes/{ctypes}/ids/{ids}/device/{deviceId}/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseContentList> searchContents(@Header("token") String token, @Path("ctypes") int ctypes,
                                             @Path("ids") int ids, @Path("deviceId") int deviceId,
                                             @Path("page") int page, @Path("limit") int limit,
                                             @Path("asc") boolean ascending, @Path("sortBy") int sortBy,
                                             @Body Search search);

    @POST("api/v1/user/register")
    Call<ResponseProfile> register(@Body Register register);

    /**
     * Sends a deviceId header and no token header.
     */
    @POST("api/v1/user/login/3rdparty")
    Call<ResponseProfile> login3rdParty(@Header("deviceId") String deviceId, @Body Login3rdParty login3rdParty);

    @GET("api/v1/contents/{id}/related")
    Call<ResponseRelate> getRelate(@Path("id") int id);

    @GET("api/v1/illegals")
    Call<ResponseIllegals> getIllegal();

    @GET("api/v1/contents/{id}/details")
    Call<ResponseContentDetail> getContentDetail(@Path("id") int id);

    @POST("api/v1/contents/{id}/illegals")
    Call<ResponseBase> reportIllegalContent(@Header("token") String token, @Path("id") int id, @Body ReportContent reportContent);

    @GET("api/v1/contents/dashboard/recent")
    Call<ResponseRecents> getRecent(@Header("token") String token);

    /**
     * Both this call and downloadContent return ResponseRequestDownload. downloadContent is
     * addressed by a dl_key string instead of the content id.
     */
    @GET("api/v1/contents/{id}/dl/request/device/{deviceId}")
    Call<ResponseRequestDownload> requestDownloadContent(@Header("token") String token, @Path("id") int id, @Path("deviceId") int deviceId);

    @GET("api/v1/contents/dl/key/{dl_key}")
    Call<ResponseRequestDownload> downloadContent(@Header("token") String token, @Path("dl_key") String dl_key);

    /**
     * A POST with no body, so the content id and the token are the only data sent.
     */
    @POST("api/v1/contents/{id}/favorite")
    Call<ResponseFavorite> favoriteContent(@Header("token") String token, @Path("id") int id);

    @GET("api/v1/contents/favorite/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseFavorites> getFavorites(@Header("token") String token, @Path("limit") int limit, @Path("page") int page,
                                         @Path("asc") boolean ascending, @Path("sortBy") int sortBy);

    /**
     * Overload of the GET above that uses POST and adds a Search body. Java picks it by the extra
     * argument, and the two requests differ by HTTP method.
     */
    @POST("api/v1/contents/favorite/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseFavorites> getFavorites(@Header("token") String token, @Path("limit") int limit, @Path("page") int page,
                                         @Path("asc") boolean ascending, @Path("sortBy") int sortBy,
                                         @Body Search search);

    @PUT("api/v1/user/profile")
    Call<ResponseProfile> updateProfile(@Header("token") String token, @Body UpdateProfile updateProfile);

    @Multipart
    @POST("api/v1/user/profile/img")
    Call<ResponseProfile> uploadImageProfile(@Header("token") String token, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("api/v1/user/profile/pwd")
    Call<ResponseBase> changePassword(@Header("token") String token, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);

    /**
     * The ctype filter is an int here but a String in getContentHashtag; both end up as plain text
     * in the url.
     */
    @GET("api/v1/contents/ctypes/{ctype}/ids/{ids}/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseContentList> getContents(@Header("token") String token, @Path("ctype") int ctype, @Path("ids") int ids,
                                          @Path("page") int page, @Path("limit") int limit, @Path("asc") boolean ascending,
                                          @Path("sortBy") int sortBy);

    @GET("api/v1/contents/tag/{id}/ctypes/{ctype}/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseContentList> getContentHashtag(@Path("id") int id, @Path("ctype") String ctype,
                                                @Path("limit") int limit, @Path("page") int page,
                                                @Path("asc") boolean ascending, @Path("sortBy") int sortBy);

    /**
     * Reading reviews needs no token, while postReview below sends one with a Comment body.
     */
    @GET("api/v1/contents/{id}/reviews/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseReview> getReview(@Path("id") int id, @Path("page") int page,
                                   @Path("limit") int limit, @Path("asc") boolean ascending,
                                   @Path("sortBy") int sortBy);

    @POST("api/v1/contents/{id}/reviews")
    Call<ResponseBase> postReview(@Header("token") String token, @Path("id") int id, @Body Comment comment);

    @GET("api/v1/provinces/{id}")
    Call<ResponseProvince> getProvince(@Path("id") int id);

    /**
     * The provinceid path segment is filled from the parameter named proviceid, because binding
     * goes by the annotation, not the Java name.
     */
    @GET("api/v1/amphurs/{id}/provinceid/{provinceid}")
    Call<ResponseDistrict> getDistrict(@Path("id") int id, @Path("provinceid") int proviceid);

    @GET("api/v1/tambols/{id}/amphurid/{amphurid}")
    Call<ResponseSubDistrict> getSubDistrict(@Path("id") int id, @Path("amphurid") int amphurid);

    @GET("api/v1/usertypes")
    Call<ResponseUserType> getUserTypes();

    /**
     * The rating travels as an int path segment, and the request has no body.
     */
    @POST("api/v1/contents/{id}/rate/{rate}")
    Call<ResponseBase> ratingContent(@Header("token") String token, @Path("id") int id, @Path("rate") int rate);

    @GET("api/v1/user/forgetpwd/{email}")
    Call<ResponseBase> forgetPassword(@Path("email") String email);

    /**
     * Declares ResponseBase<String>, so Gson reads its type parameter as String. The other
     * ResponseBase calls use the raw type.
     */
    @GET("api/v1/exams/{id}/url")
    Call<ResponseBase<String>> getExamUrl(@Header("token") String token, @Path("id") int id);

    /**
     * A POST with no body, unlike searchContents, which adds a Search body to the same paging
     * pattern.
     */
    @POST("api/v1/exams/history/page/{page}/limit/{limit}/asc/{asc}/sortBy/{sortBy}")
    Call<ResponseExamHistory> getExamHistory(@Header("token") String token, @Path("limit") int limit,
                                             @Path("page") int page, @Path("asc") boolean ascending,
                                             @Path("sortBy") int sortBy);

    /**
     * Paging only, with no ordering segments.
     */
    @GET("api/v1/notifies/page/{page}/limit/{limit}")
    Call<ResponseNotifications> getNotifications(@Header("token") String token, @Path("limit") int limit,
                                                 @Path("page") int page);

    @GET("api/v1/notifies/{id}/details")
    Call<ResponseNotificationDetail> getNotificationDetail(@Header("token") String token, @Path("id") int id);

    /**
     * type and size go into the path as ints. getUserStat reads stats with the token alone, while
     * getOtherStat adds a user id.
     */
    @GET("api/v1/user/ranking/{type}/{size}")
    Call<ResponseRanking> getRanking(@Header("token") String token, @Path("type") int type, @Path("size") int size);

    @GET("api/v1/user/stats")
    Call<ResponseUserStat> getUserStat(@Header("token") String token);

    @GET("api/v1/user/stats/{id}")
    Call<ResponseUserStat> getOtherStat(@Header("token") String token, @Path("id") int id);
}
