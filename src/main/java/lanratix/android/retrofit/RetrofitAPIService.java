/*
 * Declares the app's HTTP endpoints for Retrofit, which generates the implementation through
 * Retrofit.create. Each method only builds a Call, and nothing is sent until the caller runs
 * execute() or enqueue() on it. Most methods post form-encoded fields, and many of them repeat
 * api_key_data as an ordinary form field. A few social-event, live-streaming, doctrade and
 * medical-news methods instead send a request object as the body, using the converter the Retrofit
 * instance is built with. Every path is relative, so it is joined to the base URL, which Retrofit
 * requires to end in a slash.
 */
package lanratix.android.retrofit;

import lanratix.android.modelClasses.Calender.CalResponse;
import lanratix.android.modelClasses.Department.DeptResponse;
import lanratix.android.modelClasses.DocTrade.DocTradeResponse;
import lanratix.android.modelClasses.DocTradeDetails.DocTradeDetailsRequest;
import lanratix.android.modelClasses.DocTradeDetails.DocTradeDetailsResponse;
import lanratix.android.modelClasses.EportalResponse;
import lanratix.android.modelClasses.Forum.ForumResponse;
import lanratix.android.modelClasses.ForumQA.ForumQA_Response;
import lanratix.android.modelClasses.JobListResponse;
import lanratix.android.modelClasses.JobPortalDetailResponse;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamRequest;
import lanratix.android.modelClasses.LiveSreaming.LiveStreamingResponse;
import lanratix.android.modelClasses.MedicalNewsDetails.MedicalNewsDetailsRequest;
import lanratix.android.modelClasses.MedicalNewsList.MedicalNewsResponse;
import lanratix.android.modelClasses.Registration.RegisterResponce;
import lanratix.android.modelClasses.Religien.Religien_response;
import lanratix.android.modelClasses.SocialEventDetails.SocialEventsDetailsRequest;
import lanratix.android.modelClasses.SocialEventList.SocialEventListResponse;
import lanratix.android.modelClasses.SocialEventList.SocialEventRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitAPIService {

    @FormUrlEncoded
    @POST("users/login")
    Call<RegisterResponce> getLoginResponse(@Field("api_key_data") String apiKey,
                                             @Field("mobile_email") String mobileEmail,
                                             @Field("password") String password);

    @FormUrlEncoded
    @POST("users/create_user")
    Call<RegisterResponce> doRegistration(@Field("api_key_data") String apiKey,
                                  @Field("username") String username,
                                  @Field("email") String email,
                                  @Field("phone") String phone,
                                  @Field("user_type") String user_type,
                                  @Field("password") String password,
                                  @Field("conf_password") String conf_password,
                                  @Field("department_id") String department_id);

    @FormUrlEncoded
    @POST("users/forgot_password")
    Call<RegisterResponce> getForgotPwdResponse(@Field("api_key_data") String apiKey,
                                                @Field("email") String email);

    /**
     * The local parameter names differ from the form keys, and the server receives old_password,
     * password and password_conf.
     */
    @FormUrlEncoded
    @POST("users/change_newpassword")
    Call<RegisterResponce> getchangepwdResponse(@Field("api_key_data") String apiKey,
                                                @Field("user_id") String userId,
                                                @Field("old_password") String oldPassword,
                                                @Field("password") String htPassword,
                                                @Field("password_conf") String cpassword);

    /**
     * Reset sends email and phone together, while forgot_password above sends only email.
     */
    @FormUrlEncoded
    @POST("users/set_newpassword")
    Call<RegisterResponce> getResetPwdResponse(@Field("api_key_data") String apiKey,
                                                @Field("email") String email,
                                                @Field("phone") String phone,
                                                @Field("password") String password,
                                                @Field("password_conf") String passwordConf);

    /**
     * This call and question/index below send nothing but api_key_data, and they reuse the
     * RegisterResponce wrapper that the user calls return.
     */
    @FormUrlEncoded
    @POST("student_portal/index")
    Call<RegisterResponce> getStudentPortalQuesList(@Field("api_key_data") String apiKey);

    /**
     * month goes as whatever string the caller formats, and this declaration imposes no format on
     * it.
     */
    @FormUrlEncoded
    @POST("calender/index")
    Call<RegisterResponce> getCalListResponse(@Field("api_key_data") String apiKey,
                                              @Field("user_id") String userId,
                                              @Field("department_id") String deptId,
                                              @Field("month") String month);

    @FormUrlEncoded
    @POST("question/index")
    Call<RegisterResponce> getquesListResponse(@Field("api_key_data") String apiKey);

    @FormUrlEncoded
    @POST("question/create")
    Call<ForumQA_Response> getQusCreateResponse(@Field("api_key_data") String apiKey,
                                                @Field("user_id") String userId,
                                                @Field("question") String question);

    @FormUrlEncoded
    @POST("question/question_details")
    Call<ForumResponse> getQusWitSnsResponse(@Field("api_key_data") String apiKey,
                                             @Field("question_id") String question_id);

    @FormUrlEncoded
    @POST("question/create_answer")
    Call<ForumQA_Response> getAnsCreateResponse(@Field("api_key_data") String apiKey,
                                                @Field("user_id") String userId,
                                                @Field("question_id") String question_id,
                                                @Field("answer") String answer);

    /**
     * The detail, attend and reminder calls share CalResponse and the form key calender_id. That
     * key must stay as written, because the annotation string is what is sent, not the parameter
     * name.
     */
    @FormUrlEncoded
    @POST("calender/calender_details")
    Call<CalResponse> getCalDetResponse(@Field("api_key_data") String apiKey,
                                        @Field("user_id") String userId,
                                        @Field("calender_id") String calendarId);

    @FormUrlEncoded
    @POST("calender/calender_attend")
    Call<CalResponse> getAttendingResponse(@Field("api_key_data") String apiKey,
                                           @Field("user_id") String userId,
                                           @Field("calender_id") String calendarId,
                                           @Field("attending_status") String attendingStatus);

    /**
     * Reminder date and time go as two separate text fields, so the caller picks both formats.
     */
    @FormUrlEncoded
    @POST("calender/calender_reminder")
    Call<CalResponse> getReminderResponse(@Field("api_key_data") String apiKey,
                                          @Field("user_id") String userId,
                                          @Field("calender_id") String calenderId,
                                          @Field("reminder_date") String remDate,
                                          @Field("reminder_time") String remTiem);

    /**
     * These student-portal calls mirror the question/ forum calls above and return the same
     * ForumQA_Response and ForumResponse types, but under the student_portal/ paths.
     */
    @FormUrlEncoded
    @POST("student_portal/create")
    Call<ForumQA_Response> postStudentPortalQuestions(@Field("api_key_data") String apiKey,
                                                      @Field("user_id") String user_id,
                                                      @Field("question") String question);

    @FormUrlEncoded
    @POST("student_portal/create_answer")
    Call<ForumQA_Response> getAnsCreateResponseStudentPortal(@Field("api_key_data") String apiKey,
                                                             @Field("user_id") String userId,
                                                             @Field("question_id") String question_id,
                                                             @Field("answer") String answer);

    @FormUrlEncoded
    @POST("student_portal/student_portal_details")
    Call<ForumResponse> getQusWitSnsResponseStudentPortal(@Field("api_key_data") String apiKey,
                                             @Field("question_id") String question_id);

    /**
     * The dropdown lookups send no api_key_data, only the single field that narrows the list.
     */
    @FormUrlEncoded
    @POST("dropdowns/getStates")
    Call<Religien_response> getStateResponse(@Field("country_id") String countryId);

    @FormUrlEncoded
    @POST("dropdowns/getDepartments")
    Call<DeptResponse> getDepartment(@Field("Department id") String Department);

    @FormUrlEncoded
    @POST("dropdowns/getCities")
    Call<Religien_response> getCityResponse(@Field("state_id") String stateId);

    /**
     * state_id and city_id use the same keys as the getStates and getCities lookups above.
     */
    @FormUrlEncoded
    @POST("medicals/sos")
    Call<Religien_response> getSubmiitSosResponse(@Field("api_key_data") String apiKey,
                                                  @Field("user_id") String userId,
                                                  @Field("state_id") String stateId,
                                                  @Field("city_id") String cityId);

    @FormUrlEncoded
    @POST("medicals/legal")
    Call<Religien_response> getLegalAdviceResponse(@Field("api_key_data") String apiKey);

    @FormUrlEncoded
    @POST("medicals/insurance")
    Call<Religien_response> getInsuranceResponse(@Field("api_key_data") String apiKey);

    @FormUrlEncoded
    @POST("doctor/index")
    Call<RegisterResponce> getDoctorListResponse(@Field("api_key_data") String apiKey);

    @FormUrlEncoded
    @POST("doctor/doctor_details")
    Call<RegisterResponce> getDoctorDetailsResponse(@Field("api_key_data") String apiKey,
                                                    @Field("id") String id);

    /**
     * Each RequestBody becomes a part named by its annotation. The file part has no name here, so
     * the MultipartBody.Part passed in must carry its own form name and filename, for example from
     * MultipartBody.Part.createFormData. The raw ResponseBody must be closed by the caller after
     * reading.
     */
    @Multipart
    @POST("job_portal/apply_job")
    Call<ResponseBody> applyJob(@Part("user_id") RequestBody user_id,
                                @Part("job_portal_id") RequestBody job_portal_id,
                                @Part("email") RequestBody email,
                                @Part("mobile") RequestBody mobile,
                                @Part MultipartBody.Part file);

    /**
     * This shares its path with serachJob below. Here a GET sends no filters, while the POST sends
     * company, location and experience as form fields.
     */
    @GET("job_portal/job_portal_list")
    Call<JobListResponse> getJobList();

    @FormUrlEncoded
    @POST("job_portal/job_portal_list")
    Call<JobListResponse> serachJob(@Field("company") String company,
                                    @Field("location") String location,
                                    @Field("experience") String experience);

    /**
     * These GET calls take no arguments, so each request is just its path appended to the base
     * URL.
     */
    @GET("eportal/eportal_list")
    Call<EportalResponse> ePortalList();

    @GET("job_portal/getJobportal_detail")
    Call<JobPortalDetailResponse> getJobPortalDetail();

    /**
     * Like applyJob, this returns the raw body instead of a mapped type, so the caller parses and
     * closes it.
     */
    @FormUrlEncoded
    @POST("eportal/quote")
    Call<ResponseBody> getQute(@Field("user_id") String userId,
                               @Field("eportal_id") String eportalId,
                               @Field("name") String name,
                               @Field("email") String email,
                               @Field("mobile") String mobile);

    @POST("social_event/social_event_list")
    Call<SocialEventListResponse> getSocialEventList(@Body SocialEventRequest socialEventRequest);

    /**
     * This POST has no parameters, so Retrofit sends an empty request body.
     */
    @POST("doctrade/doctrade_list")
    Call<DocTradeResponse> getDocTradeList();

    @POST("live_streaming/live_streaming_list")
    Call<LiveStreamingResponse> getLiveStreamList(@Body LiveStreamRequest liveStreamRequest);

    @POST("doctrade/getdoctrade_detail")
    Call<DocTradeDetailsResponse> getDocTradeDetails(@Body DocTradeDetailsRequest docTradeDetailsRequest);

    /**
     * The detail request carries only an ID, which the converter writes into the body.
     */
    @POST("social_event/getsocial_event_detail")
    Call<SocialEventListResponse> getSocialEventsDetails(@Body SocialEventsDetailsRequest socialEventsDetailsRequest);

    @POST("medical_news/medical_news_list")
    Call<MedicalNewsResponse> medicalList();

    /**
     * Both medical-news calls return MedicalNewsResponse, but only the detail call sends a body,
     * holding the MedicalNewsDetailsRequest.
     */
    @POST("medical_news/getMedical_news_detail")
    Call<MedicalNewsResponse> getMedicalNewsDetails(@Body MedicalNewsDetailsRequest medicalNewsDetailsRequest);

}
