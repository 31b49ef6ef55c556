/*
 * Declares the Retrofit endpoints the app calls: contact lists, news, FAQs, videos, libraries and
 * PDFs fetched by URL, plus login, device registration and survey form uploads posted to fixed
 * paths. Methods returning Call run when the caller executes or enqueues them, while Observable
 * methods run on subscription through an RxJava call adapter. Paths in @POST or @GET resolve
 * against the base URL of whichever Retrofit instance creates the interface, and @Url arguments
 * replace or resolve against it per call. Three methods post to the same "form" path with
 * different field sets and encodings.
 */
package com.meltetec.rest;

import com.meltetec.clpiu_eng_contacts.CLPIU_ENG_BASE_URL_MODEL;
import com.meltetec.hrrp_contacts.HRRP_BASE_URL_MODEL;
import com.meltetec.model.ClpuiContactRootModel;
import com.meltetec.model.DistrictOffcesContactRootModel;
import com.meltetec.model.DistrictRoot;
import com.meltetec.model.DubdcOfficeContactRoot;
import com.meltetec.model.EngContactRootModel;
import com.meltetec.model.FAQRoot;
import com.meltetec.model.HashRoot;
import com.meltetec.model.MasonModel;
import com.meltetec.model.MasonRootModel;
import com.meltetec.model.NRAContactRoot;
import com.meltetec.model.NewsFeedRootModel;
import com.meltetec.model.PicMessageAllModel;
import com.meltetec.model.Token;
import com.meltetec.model.VideoDetailsRoot;
import com.meltetec.questionanswer.server_response.BoqResponse;
import com.meltetec.questionanswer.server_response.FormUploadResponse;
import com.meltetec.questionanswer.server_response.LibraryResponse;
import com.meltetec.questionanswer.server_response.LoginResponse;
import com.meltetec.questionanswer.server_response.PdfResponse;
import com.meltetec.questionanswer.server_response.ServerDataResponse;
import com.meltetec.questionanswer.server_response.TscName;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiInterface {
    /**
     * This sends a POST with an empty body to the URL given at call time; an absolute URL replaces
     * the base URL entirely, while a relative one resolves against it.
     */
    @POST
    Call<NewsFeedRootModel> getAllNewsFeedList(@Url String s);

    /**
     * This is the GET counterpart of the call above, and the request is made only when the
     * Observable is subscribed.
     */
    @GET
    Observable<NewsFeedRootModel> getAllNewsFeedListObservable(@Url String s);
    @GET
    Observable<PdfResponse> getPdf(@Url String s);

    @POST
    Call<EngContactRootModel> getAllEngContacts(@Url String s);

    @GET
    Observable<EngContactRootModel> getAllEngContactsObservable(@Url String s);

    @GET
    Call<DistrictOffcesContactRootModel> getAllDistrictOfficesList(@Url String s);

    @GET
    Observable<DistrictOffcesContactRootModel> getAllDistrictOfficesListObservable(@Url String s);

    @GET
    Call<MasonRootModel> getAllMasonsList(@Url String s);

    /**
     * This expects the response to be a top-level JSON array of masons, unlike getAllMasonsList,
     * which parses a wrapping root object.
     */
    @GET
    Observable<ArrayList<MasonModel>> getAllMasonsListObservable(@Url String s);

    /**
     * The JSON string is sent URL-encoded as the value of a single form field named data, not as a
     * JSON request body.
     */
    @FormUrlEncoded
    @POST("enter_message")
    Call<PicMessageAllModel> sendMessage(@Field("data") String json);

    @GET
    Call<CLPIU_ENG_BASE_URL_MODEL> getCLPIU_Eng_ContactsList(@Url String s);

    @GET
    Call<HRRP_BASE_URL_MODEL> getHRRP_ContactsList(@Url String s);

    @GET
    Observable<ClpuiContactRootModel> getCLPUContacts(@Url String s);

    @GET
    Observable<DubdcOfficeContactRoot> getDUBDCContacts(@Url String s);

    @GET
    Observable<NRAContactRoot> getNRAContact(@Url String s);
    @GET
    Observable<FAQRoot> getFAQLists(@Url String s);
    @GET
    Observable<VideoDetailsRoot> getVideoDetails(@Url String s);

    /**
     * The credentials go form-encoded in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> loginUser(@Field("email") String email, @Field("password") String password
    );
    /**
     * As in sendMessage, the payload is a JSON string wrapped in the form field data;
     * ckeckReferralCode below does the same.
     */
    @FormUrlEncoded
    @POST("checkpin")
    Call<Data> checkPIN (@Field("data") String json);
    @FormUrlEncoded
    @POST("register")
    Call<ReferralCode> ckeckReferralCode (@Field("data") String json);
    /**
     * This posts the device identifier and coordinates as form fields, and the reply is parsed
     * with the same LoginResponse type as loginUser.
     */
    @FormUrlEncoded
    @POST("view")
    Observable<LoginResponse> tscDetail(

            @Field("device") String device,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    @GET
    Observable<LibraryResponse> getLibraryResponse(@Url String url);
    /**
     * The libraryName argument is sent under the field name library_id.
     */
    @FormUrlEncoded
    @POST("public")
    Observable<LoginResponse> designDownloadNotify(

            @Field("device") String device,
            @Field("library_id") String libraryName,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude
    );

    /**
     * This sends one multipart part named data, whose content type comes from the RequestBody the
     * caller builds.
     */
    @Multipart
    @POST("registerdevice")
    Observable<Token> sendToken(

            @Part("data") RequestBody data
    );

    /**
     * The five text parts are named by their annotations, while each MultipartBody.Part carries
     * its own name and file name. Retrofit leaves out any part whose argument is null, so callers
     * with fewer than six images can pass null for the rest.
     */
    @Multipart
    @POST("interested")
    Observable<ResponseBody> uploadHomeOwnerInterest(

            @Part("name") RequestBody fullname,
            @Part("district") RequestBody district,
            @Part("gp") RequestBody gp,
            @Part("ward") RequestBody ward,
            @Part("number") RequestBody contact,
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4,
            @Part MultipartBody.Part file5,
            @Part MultipartBody.Part file6

    );

    /**
     * This is the multipart version of the survey form, with up to eight image parts. Several Java
     * names differ from the wire names: sanad is sent as phase, and case_ is sent as case because
     * case is a Java keyword. The comments and comment parts are both sent as separate fields.
     */
    @Multipart
    @POST("form")
    Observable<FormUploadResponse> upLoadNewRequestForm(
            @Part("user_id") RequestBody user_id,
            @Part("tsc") RequestBody tsc,
            @Part("date") RequestBody date,
            @Part ("ward") RequestBody ward,
            @Part ("serial") RequestBody serial,
            @Part ("owner_name") RequestBody owner_name,
            @Part ("gender") RequestBody gender,
            @Part ("age") RequestBody age,
            @Part ("address") RequestBody address,
            @Part ("purpose") RequestBody purpose,
            @Part ("phone") RequestBody phone,
            @Part ("building") RequestBody building,
            @Part ("comments")  RequestBody comments,
            @Part ("spec_type")  RequestBody spec_type,
            @Part ("house_type") RequestBody house_type,
            @Part ("band_type") RequestBody band_type,
            @Part ("pillars_no") RequestBody pillars_no,
            @Part ("attic") RequestBody attic,
            @Part ("storeys_no") RequestBody storeys_no,
            @Part ("rooms_no") RequestBody rooms_no,
            @Part ("porch") RequestBody porch,
            @Part ("corridor") RequestBody corridor,
            @Part ("roof_type") RequestBody roof_type,
            @Part ("room_length") RequestBody room_length,
            @Part ("room_width") RequestBody room_width,
            @Part ("front_door") RequestBody front_door,
            @Part ("back_door") RequestBody back_door,
            @Part ("left_door") RequestBody left_door,
            @Part ("right_door") RequestBody right_door,
            @Part ("front_window") RequestBody front_window,
            @Part ("back_window") RequestBody back_window,
            @Part ("left_window") RequestBody left_window,
            @Part ("right_window") RequestBody right_window,
            @Part ("phase") RequestBody sanad,
            @Part ("footing") RequestBody footing,
            @Part ("case") RequestBody case_,
            @Part ("comment") RequestBody comment,
            @Part MultipartBody.Part file1,
            @Part MultipartBody.Part file2,
            @Part MultipartBody.Part file3,
            @Part MultipartBody.Part file4,
            @Part MultipartBody.Part file5,
            @Part MultipartBody.Part file6,
            @Part MultipartBody.Part file7,
            @Part MultipartBody.Part file8
    );
    /**
     * This posts a subset of the survey fields to the same form path, URL-encoded and without
     * images, and Retrofit omits any field passed as null.
     */
    @FormUrlEncoded
    @POST("form")
    Observable<FormUploadResponse> uploadVisitorOnlyForm(

            @Field("user_id") String user_id,
            @Field("tsc") String tsc,
            @Field("date") String date,
            @Field ("ward") String ward,
            @Field ("serial") String serial,
            @Field ("owner_name") String owner_name,
            @Field ("gender") String gender,
            @Field ("age") String age,
            @Field ("address") String address,
            @Field ("purpose") String purpose,
            @Field ("phone") String phone,
            @Field ("building") String building,

            @Field ("comments")  String comments

    );

    /**
     * The tsc argument is sent under the field name code.
     */
    @FormUrlEncoded
    @POST("boq")
    Observable<BoqResponse> boq(

            @Field("code") String tsc,
            @Field("tscname") String tscname

    );

    /**
     * This uses the same form path again, adding spec_type, library_id and phase to the visitor
     * fields, still without file parts.
     */
    @FormUrlEncoded
    @POST("form")
    Observable<FormUploadResponse> uploadDesignInLibraryForm(

            @Field("user_id") String user_id,
            @Field("tsc") String tsc,
            @Field("date") String date,
            @Field ("ward") String ward,
            @Field ("serial") String serial,
            @Field ("owner_name") String owner_name,
            @Field ("gender") String gender,
            @Field ("age") String age,
            @Field ("address") String address,
            @Field ("purpose") String purpose,
            @Field ("phone") String phone,
            @Field ("building") String building,
            @Field ("comments")  String comments,
            @Field ("spec_type")  String spec_type,
            @Field ("library_id") String library_id,
            @Field ("phase") String phase
    );

    /**
     * This expects the body to be a top-level JSON array of TscName objects.
     */
    @GET
    Observable<List<TscName>> getTscNames(@Url String url);

    @GET
    @Streaming
    Call<ResponseBody> downloadJicaPdf(@Url String s);

    @GET
    Observable<HashRoot> getHash(@Url String url);

    @GET
    Observable<ServerDataResponse> getCurrentData(@Url String url);

    @GET
    Observable<DistrictRoot> getDistricts(@Url String url);
}
