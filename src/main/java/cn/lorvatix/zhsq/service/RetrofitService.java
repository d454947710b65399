/*
 * Declares the app's HTTP endpoints as a Retrofit interface; RetrofitHelper.createService turns it
 * into a proxy on the shared client, which adds the auth headers to every call. Most methods POST
 * to a relative path under the base URL and wrap their payload in ResponseDataBody, with paged
 * ones nesting a ResponseListDataBody inside it. Each returned Observable is cold: nothing is sent
 * until subscription, and each subscription sends the request again. Two GET methods take a full
 * URL instead and return unwrapped models.
 */
package cn.lorvatix.zhsq.service;

import cn.lorvatix.zhsq.module.city.model.CityInfoModel;
import cn.lorvatix.zhsq.module.city.model.CommunityListModel;
import cn.lorvatix.zhsq.module.home.model.ActivityInfoModel;
import cn.lorvatix.zhsq.module.home.model.ActivityUserModel;
import cn.lorvatix.zhsq.module.home.model.DoorInfoModel;
import cn.lorvatix.zhsq.module.home.model.IconModel;
import cn.lorvatix.zhsq.module.home.model.NoticeInfoModel;
import cn.lorvatix.zhsq.module.login.model.MQTTInfoModel;
import cn.lorvatix.zhsq.module.login.model.UpdataModel;
import cn.lorvatix.zhsq.module.login.model.UserInfoModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireInfoModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireListModel;
import cn.lorvatix.zhsq.module.more.model.RecruitmentDetailModel;
import cn.lorvatix.zhsq.module.more.model.RecruitmentModel;
import cn.lorvatix.zhsq.module.more.model.TelListModel;
import cn.lorvatix.zhsq.module.more.model.VoteInfoModel;
import cn.lorvatix.zhsq.module.more.model.VoteListModel;
import cn.lorvatix.zhsq.module.my.model.CustomerModel;
import cn.lorvatix.zhsq.module.my.model.SuggestModel;
import cn.lorvatix.zhsq.module.smartdoor.model.KeyInfoModel;
import cn.lorvatix.zhsq.module.smartdoor.model.MaintainHistoryModel;
import cn.lorvatix.zhsq.module.smartdoor.model.OpenDoorHistoryModel;
import cn.lorvatix.zhsq.module.smartdoor.model.QrCodeModel;
import cn.lorvatix.zhsq.module.smartdoor.model.VisitorModel;
import cn.lorvatix.zhsq.module.smarthome.model.ApplyAttachModel;
import cn.lorvatix.zhsq.module.smarthome.model.HouseDetailModel;
import cn.lorvatix.zhsq.module.smarthome.model.MemberInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseApplyModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyHouseModel;
import cn.lorvatix.zhsq.module.smarthome.model.MyOrganizationInfoModel;
import cn.lorvatix.zhsq.module.smarthome.model.RoomAuditModel;
import cn.lorvatix.zhsq.module.smarthome.model.RoomInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.AskInfoModel;
import cn.lorvatix.zhsq.module.videocall.model.HKAuthModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.service.entity.ResponseListDataBody;
import cn.lorvatix.zhsq.service.entity.user.Token;
import cn.lorvatix.zhsq.service.entity.user.WxAccessToken;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface RetrofitService {
    /**
     * getCode, bindPhone, login, register, forgetPassword and wxLogin all yield
     * ResponseDataBody<Token>, so one Token handler serves all six.
     */
    @POST("notice-server/general/sms/code/get")
    Observable<ResponseDataBody<Token>> getCode(@Body RequestBody body);

    @POST("user-server/app/oauth/bindPhone")
    Observable<ResponseDataBody<Token>> bindPhone(@Body RequestBody body);

    @POST("user-server/app/oauth/login")
    Observable<ResponseDataBody<Token>> login(@Body RequestBody body);

    @POST("user-server/app/oauth/register")
    Observable<ResponseDataBody<Token>> register(@Body RequestBody body);

    @POST("user-server/app/oauth/forgetPassword")
    Observable<ResponseDataBody<Token>> forgetPassword(@Body RequestBody body);

    /**
     * No parameters, so Retrofit sends a POST with an empty body; only the headers added by the
     * client, token included, say who is asking.
     */
    @POST("user-server/app/user/getUserInfo")
    Observable<ResponseDataBody<UserInfoModel>> getUserInfo();

    @POST("user-server/app/oauth/loginByUnionId")
    Observable<ResponseDataBody<Token>> wxLogin(@Body RequestBody body);

    /**
     * Shares List<CityInfoModel> with getProvinceList and getCityList, so one list model serves
     * all three lookups.
     */
    @POST("system-server/general/getAreaList")
    Observable<ResponseDataBody<List<CityInfoModel>>> getAreaList(@Body RequestBody body);

    /**
     * This and the two calls below all yield List<RoomInfoModel>; Gson leaves fields missing from
     * a given JSON reply at their Java defaults, so which fields are set varies by call.
     */
    @POST("community-server/general/house/getSimpleBindingList")
    Observable<ResponseDataBody<List<RoomInfoModel>>> getSimpleBindingList(@Body RequestBody body);

    @POST("community-server/general/house/getSimpleRoomList")
    Observable<ResponseDataBody<List<RoomInfoModel>>> getSimpleRoomList(@Body RequestBody body);

    @POST("community-server/general/house/getSimpleUnitList")
    Observable<ResponseDataBody<List<RoomInfoModel>>> getSimpleUnitList(@Body RequestBody body);

    /**
     * With a String payload, Gson accepts a JSON string, number, boolean or null as data; an
     * object or array there fails parsing and reaches onError.
     */
    @POST("user-server/app/account/changePhone")
    Observable<ResponseDataBody<String>> changePhone(@Body RequestBody body);

    @POST("user-server/app/account/changePassword")
    Observable<ResponseDataBody<String>> changePassword(@Body RequestBody body);

    @POST("user-server/app/oauth/exist")
    Observable<ResponseDataBody<String>> oauthExist(@Body RequestBody body);

    /**
     * Same UserInfoModel as getUserInfo, so both replies fill one model type.
     */
    @POST("user-server/app/user/getPersonalData")
    Observable<ResponseDataBody<UserInfoModel>> getPersonalData();

    /**
     * Sends no body; the client's token header is all the request carries about the session.
     */
    @POST("user-server/app/account/logout")
    Observable<ResponseDataBody<String>> logout();

    @POST("user-server/app/user/changePersonalData")
    Observable<ResponseDataBody<String>> changePersonalData(@Body RequestBody body);

    @POST("user-server/app/user/changeAuthInfo")
    Observable<ResponseDataBody<String>> changeAuthInfo(@Body RequestBody body);

    /**
     * Unlike deleteFamily, the reply carries a MemberInfoModel instead of a String.
     */
    @POST("user-server/app/family/add")
    Observable<ResponseDataBody<MemberInfoModel>> addFamily(@Body RequestBody body);

    @POST("user-server/app/family/delete")
    Observable<ResponseDataBody<String>> deleteFamily(@Body RequestBody body);

    /**
     * The whole list comes in one reply, not paged.
     */
    @POST("user-server/app/family/getList")
    Observable<ResponseDataBody<List<MemberInfoModel>>> getFamilyList();

    @POST("community-server/general/community/getParamer")
    Observable<ResponseDataBody<ApplyAttachModel>> getParamer(@Body RequestBody body);

    /**
     * getUserOrganizationList, getMyList and getNoAddRoomList all parse into List<MyHouseModel>.
     */
    @POST("community-server/app/user/getOrganizationList")
    Observable<ResponseDataBody<List<MyHouseModel>>> getUserOrganizationList();

    @POST("community-server/app/room/addFamily")
    Observable<ResponseDataBody<String>> addRoomFamily(@Body RequestBody body);

    @POST("community-server/app/family/getRoomList")
    Observable<ResponseDataBody<List<RoomInfoModel>>> getFamilyRoomList(@Body RequestBody body);

    @POST("community-server/app/family/deleteRoom")
    Observable<ResponseDataBody<String>> deletefamilyRoom(@Body RequestBody body);

    /**
     * Same List<MemberInfoModel> shape as getFamilyList and getNoAddFamilyList.
     */
    @POST("community-server/app/room/getPersonList")
    Observable<ResponseDataBody<List<MemberInfoModel>>> getPersonList(@Body RequestBody body);

    @POST("community-server/app/room/deletePerson")
    Observable<ResponseDataBody<String>> deletePerson(@Body RequestBody body);

    @POST("community-server/app/room/getNoAddFamilyList")
    Observable<ResponseDataBody<List<MemberInfoModel>>> getNoAddFamilyList(@Body RequestBody body);

    @POST("community-server/app/family/addRoom")
    Observable<ResponseDataBody<String>> addfamilyRoom(@Body RequestBody body);

    @POST("community-server/app/family/getNoAddRoomList")
    Observable<ResponseDataBody<List<MyHouseModel>>> getNoAddRoomList(@Body RequestBody body);

    /**
     * Paged reply wrapped twice: data is a ResponseListDataBody holding the items. Notices,
     * recruitment, activities, visitors, room audits, suggestions, questionnaires, votes,
     * open-door records and repairs all use this shape.
     */
    @POST("property-server/app/notice/getList")
    Observable<ResponseDataBody<ResponseListDataBody<NoticeInfoModel>>> getNoticeList(@Body RequestBody body);

    /**
     * The detail and the list items share NoticeInfoModel; the same holds for activities and for
     * repairs.
     */
    @POST("property-server/app/notice/getDetail")
    Observable<ResponseDataBody<NoticeInfoModel>> getNoticeDetail(@Body RequestBody body);

    /**
     * Not paged: data is the full List<TelListModel>.
     */
    @POST("property-server/app/tel/getList")
    Observable<ResponseDataBody<List<TelListModel>>> getTelList(@Body RequestBody body);

    @POST("property-server/app/recruit/getList")
    Observable<ResponseDataBody<ResponseListDataBody<RecruitmentModel>>> getRecruitmentList(@Body RequestBody body);

    /**
     * Unlike notices and activities, the detail here uses RecruitmentDetailModel, which is
     * distinct from the list's RecruitmentModel.
     */
    @POST("property-server/app/recruit/get")
    Observable<ResponseDataBody<RecruitmentDetailModel>> getRecruitment(@Body RequestBody body);

    @POST("property-server/app/activity/getList")
    Observable<ResponseDataBody<ResponseListDataBody<ActivityInfoModel>>> getActivityList(@Body RequestBody body);

    @POST("property-server/app/activity/getDetail")
    Observable<ResponseDataBody<ActivityInfoModel>> getActivityDetail(@Body RequestBody body);

    @POST("property-server/app/activity/enter")
    Observable<ResponseDataBody<String>> enterActivity(@Body RequestBody body);

    @POST("property-server/app/activity/getEnterUserList")
    Observable<ResponseDataBody<List<ActivityUserModel>>> getEnterUserList(@Body RequestBody body);

    @POST("community-server/app/visitor/getVisitorList")
    Observable<ResponseDataBody<ResponseListDataBody<VisitorModel>>> getVisitorList(@Body RequestBody body);

    @POST("community-server/app/visitor/getQRCode")
    Observable<ResponseDataBody<QrCodeModel>> getVisitQrCode(@Body RequestBody body);

    /**
     * The part name puts a filename into the part's Content-Disposition, which Retrofit writes as
     * form-data; name="file"; filename="facefile.jpg". The part's Content-Type comes from the
     * RequestBody passed in.
     */
    @Multipart
    @POST("file-server/general/face/checkImage")
    Observable<ResponseDataBody<String>> checkImage(
            @Part("file\"; filename=\"facefile.jpg") RequestBody file
    );

    @POST("community-server/app/user/syncData")
    Observable<ResponseDataBody<String>> syncData(@Body RequestBody body);

    /**
     * No body, unlike getRoomApplyList just below, which takes one.
     */
    @POST("community-server/app/room/getMyList")
    Observable<ResponseDataBody<List<MyHouseModel>>> getMyList();

    @POST("community-server/app/roomApply/getList")
    Observable<ResponseDataBody<List<MyHouseApplyModel>>> getRoomApplyList(@Body RequestBody body);

    /**
     * Uses the same path as getRoomAuditDetailList but parses into HouseDetailModel; Gson fills
     * only the fields whose JSON names match that class.
     */
    @POST("community-server/app/roomAudit/getDetail")
    Observable<ResponseDataBody<HouseDetailModel>> getRoomApplyDetail(@Body RequestBody body);

    @POST("community-server/app/roomApply/cancel")
    Observable<ResponseDataBody<String>> roomApplyCancel(@Body RequestBody body);

    @POST("community-server/app/roomApply/delete")
    Observable<ResponseDataBody<String>> roomApplyDelete(@Body RequestBody body);

    /**
     * Returns a List<RoomInfoModel> as data, not the String that most write calls here return.
     */
    @POST("community-server/app/roomApply/apply")
    Observable<ResponseDataBody<List<RoomInfoModel>>> apply(@Body RequestBody body);

    @POST("community-server/app/room/delete")
    Observable<ResponseDataBody<String>> roomDelete(@Body RequestBody body);

    /**
     * No body; getUserOrganizationList is a separate path with a different model,
     * List<MyHouseModel>.
     */
    @POST("community-server/app/organization/getList")
    Observable<ResponseDataBody<List<MyOrganizationInfoModel>>> getOrganizationList();

    @POST("community-server/app/roomAudit/getList")
    Observable<ResponseDataBody<ResponseListDataBody<RoomAuditModel>>> getRoomAuditList(@Body RequestBody body);

    @POST("community-server/app/roomAudit/getDetail")
    Observable<ResponseDataBody<RoomAuditModel>> getRoomAuditDetailList(@Body RequestBody body);

    @POST("community-server/app/roomAudit/delete")
    Observable<ResponseDataBody<String>> deleteRoomAudit(@Body RequestBody body);

    @POST("community-server/app/roomAudit/audit")
    Observable<ResponseDataBody<String>> setRoomAudit(@Body RequestBody body);

    @POST("system-server/app/suggest/getList")
    Observable<ResponseDataBody<ResponseListDataBody<SuggestModel>>> suggestList(@Body RequestBody body);

    @POST("system-server/app/suggest/submit")
    Observable<ResponseDataBody<String>> submitSuggest(@Body RequestBody body);

    @POST("system-server/app/icon/getList")
    Observable<ResponseDataBody<List<IconModel>>> iconList(@Body RequestBody body);

    @POST("system-server/app/icon/addIconChoice")
    Observable<ResponseDataBody<String>> addIconChoice(@Body RequestBody body);

    @POST("community-server/app/questionnaire/getList")
    Observable<ResponseDataBody<ResponseListDataBody<QuestionnaireListModel>>> getQuestionnaireList(@Body RequestBody body);

    @POST("community-server/app/questionnaire/getInfo")
    Observable<ResponseDataBody<QuestionnaireInfoModel>> getQuestionnaireInfo(@Body RequestBody body);

    @POST("community-server/app/questionnaire/add")
    Observable<ResponseDataBody<String>> submitQuestionnaireInfo(@Body RequestBody body);

    /**
     * Unlike logout, this sends a body.
     */
    @POST("user-server/app/account/delete")
    Observable<ResponseDataBody<String>> deleteAccount(@Body RequestBody body);

    @POST("community-server/app/vote/getList")
    Observable<ResponseDataBody<ResponseListDataBody<VoteListModel>>> getVoteList(@Body RequestBody body);

    @POST("community-server/app/vote/getInfo")
    Observable<ResponseDataBody<VoteInfoModel>> getVoteInfo(@Body RequestBody body);

    @POST("community-server/app/vote/add")
    Observable<ResponseDataBody<String>> submitVoteInfo(@Body RequestBody body);

    /**
     * getPropertyCallList and getCustomerList both return List<CustomerModel> with no body, from
     * different paths.
     */
    @POST("community-server/app/community/getPropertyCallList")
    Observable<ResponseDataBody<List<CustomerModel>>> getPropertyCallList();

    @POST("device-server/app/record/getPersonList")
    Observable<ResponseDataBody<ResponseListDataBody<OpenDoorHistoryModel>>> getRecordPersonList(@Body RequestBody body);

    /**
     * data is a single KeyInfoModel, not a list.
     */
    @POST("device-server/app/device/getCode")
    Observable<ResponseDataBody<KeyInfoModel>> getDeviceCode(@Body RequestBody body);

    @GET
    Observable<WxAccessToken> wxAccessToken(@Url String Urls);

    @GET
    Observable<UpdataModel> checkUpdate(@Url String url);

    /**
     * A POST with an empty body.
     */
    @POST("hik-server/token/get")
    Observable<ResponseDataBody<HKAuthModel>> getHKToken();

    @POST("device-server/app/door/getList")
    Observable<ResponseDataBody<List<DoorInfoModel>>> getDoorList(@Body RequestBody body);

    @POST("device-server/app/device/open")
    Observable<ResponseDataBody<String>> openDoorHistory(@Body RequestBody body);

    /**
     * videoCallAsk and videoCalHangup both parse into AskInfoModel, while videoCallAffirm returns
     * a String payload.
     */
    @POST("device-server/app/videoCall/ask")
    Observable<ResponseDataBody<AskInfoModel>> videoCallAsk(@Body RequestBody body);

    @POST("device-server/app/videoCall/hangup")
    Observable<ResponseDataBody<AskInfoModel>> videoCalHangup(@Body RequestBody body);

    @POST("device-server/app/videoCall/affirm")
    Observable<ResponseDataBody<String>> videoCallAffirm(@Body RequestBody body);

    @POST("notice-server/mqtt/register")
    Observable<ResponseDataBody<MQTTInfoModel>> mqttRegister(@Body RequestBody body);

    @POST("property-server/app/repairs/getList")
    Observable<ResponseDataBody<ResponseListDataBody<MaintainHistoryModel>>> getRepairsList(@Body RequestBody body);

    @POST("property-server/app/repairs/get")
    Observable<ResponseDataBody<MaintainHistoryModel>> getRepairsDetail(@Body RequestBody body);

    @POST("property-server/app/repairs/submit")
    Observable<ResponseDataBody<String>> repairsSubmit(@Body RequestBody body);

    @POST("property-server/app/repairs/evaluate")
    Observable<ResponseDataBody<String>> repairsEvaluate(@Body RequestBody body);

    @POST("system-server/common/customer/getList")
    Observable<ResponseDataBody<List<CustomerModel>>> getCustomerList();

    /**
     * The only one of the three area lookups that takes no body.
     */
    @POST("system-server/general/getProvinceList")
    Observable<ResponseDataBody<List<CityInfoModel>>> getProvinceList();

    @POST("system-server/general/getCityList")
    Observable<ResponseDataBody<List<CityInfoModel>>> getCityList(@Body RequestBody body);

    /**
     * Yields List<CommunityListModel>, a different model from the CityInfoModel lists above.
     */
    @POST("system-server/general/getNearOrganizationList")
    Observable<ResponseDataBody<List<CommunityListModel>>> getNearOrganizationList(@Body RequestBody body);

    /**
     * Uses the same part-name form as checkImage, with picfile.jpg as the filename; the reply's
     * data is a String.
     */
    @Multipart
    @POST("file-server/general/picture/upload")
    Observable<ResponseDataBody<String>> upload(
            @Part("file\"; filename=\"picfile.jpg") RequestBody file
    );
}
