/*
 * Sends this module's backend requests and hands each result to a callback the caller supplies.
 * Every request method follows one path: build a JSON body from BodyModel parameters or by
 * serializing a model with Gson, call the matching RetrofitService endpoint, pass the Observable
 * through DefaultTransformer, and subscribe with an ApiSubscriber. That subscriber reports failure
 * as (errorMsg, null) and success as (null, data), and skips both when the callback is null. Each
 * Subscription is added to the static CompositeSubscription in BaseModuleManager, which
 * getInstance creates on first use; the manager itself is the instance kept by InstanceCache.
 */
package cn.lorvatix.zhsq.module.more;

import callback.ResultCallback;

import cn.lorvatix.zhsq.common.BaseModuleManager;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireInfoModel;
import cn.lorvatix.zhsq.module.more.model.QuestionnaireListModel;
import cn.lorvatix.zhsq.module.more.model.RecruitmentDetailModel;
import cn.lorvatix.zhsq.module.more.model.RecruitmentModel;
import cn.lorvatix.zhsq.module.more.model.SubmitQuestionnaireModel;
import cn.lorvatix.zhsq.module.more.model.SubmitVoteModel;
import cn.lorvatix.zhsq.module.more.model.TelListModel;
import cn.lorvatix.zhsq.module.more.model.VoteInfoModel;
import cn.lorvatix.zhsq.module.more.model.VoteListModel;
import cn.lorvatix.zhsq.service.DefaultTransformer;
import cn.lorvatix.zhsq.service.RetrofitHelper;
import cn.lorvatix.zhsq.service.RetrofitService;
import cn.lorvatix.zhsq.service.entity.ApiSubscriber;
import cn.lorvatix.zhsq.service.entity.BodyModel;
import cn.lorvatix.zhsq.service.entity.ResponseDataBody;
import cn.lorvatix.zhsq.service.entity.ResponseListDataBody;

import com.google.gson.Gson;
import com.renrimex.data.EventBus;
import com.renrimex.data.InstanceCache;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class MoreManager extends BaseModuleManager{


    /**
     * Creates the shared CompositeSubscription on first use, then returns the cached instance.
     * Each request method ends by adding to that set, so it must be non-null by then.
     */
    public static MoreManager getInstance() {
        if (subscription == null) subscription = new CompositeSubscription();
        return InstanceCache.getInstance(MoreManager.class);
    }

    @Override
    public EventBus getEventBus() {
        // Events for this manager go through the serial bus looked up by the fixed name
        // "MoreManager".
        return EventBus.getSerial("MoreManager");
    }

    //问卷详情
    public void getQuestionnaireInfo(String id, ResultCallback<String, QuestionnaireInfoModel> callback) {
        // Detail lookups send a single id key; BodyModel collects the parameters and getBodyJosn
        // turns them into the JSON text posted below.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("id", id);
        // The body is declared as UTF-8 JSON, and every request in this class uses this same media
        // type string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // A service proxy is created for each call. The request starts when subscribe is reached,
        // and the returned Subscription is what lets it be cancelled later.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getQuestionnaireInfo(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<QuestionnaireInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        // On failure the callback gets the error text and a null result; if the
                        // callback is null, the outcome is dropped without notice.
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<QuestionnaireInfoModel> body) {
                        // On success the first argument is null, which is how callers tell success
                        // from failure. getData() is passed on unchanged, so the result may be
                        // null if the response held no data.
                        if (callback != null) callback.run(null, body.getData());
                    }
                });
        // The local variable named subscription shadows the inherited static field, so the
        // class-qualified name is needed to reach the shared set rather than the local one.
        BaseModuleManager.subscription.add(subscription);
    }

    //问卷列表
    public void getQuestionnaireList(String pageNum, String pageSize, String organizationId,
                                     ResultCallback<String, List<QuestionnaireListModel>> callback) {
        // Paging values are sent as strings exactly as given; for example pageNum "1", pageSize
        // "20" and the organizationId become three keys of one JSON object. No range check is made
        // here.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("pageNum", pageNum);
        bodyModel.addParameter("pageSize", pageSize);
        bodyModel.addParameter("organizationId", organizationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // The response's data field is a page wrapper around the list, which is why the generic
        // type is nested.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getQuestionnaireList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<QuestionnaireListModel>>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<QuestionnaireListModel>> body) {
                        // Only getList() of the wrapper reaches the callback; if the response
                        // carries no data, getData() is null and this line throws a
                        // NullPointerException.
                        if (callback != null) callback.run(null ,body.getData().getList());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    //调查招聘详情
    public void getRecruitmentDetail(String id, ResultCallback<String, RecruitmentDetailModel> callback) {
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // This detail request goes to the getRecruitment endpoint, and its data maps to
        // RecruitmentDetailModel rather than to the list item type RecruitmentModel.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRecruitment(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<RecruitmentDetailModel>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<RecruitmentDetailModel> body) {
                        if (callback != null) callback.run(null, body.getData());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    //调查招聘列表
    public void getRecruitmentList(String pageNum, String pageSize, String organizationId, ResultCallback<String, List<RecruitmentModel>> callback) {
        // Builds the same three paging keys as the questionnaire list.
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("pageNum", pageNum);
        bodyModel.addParameter("pageSize", pageSize);
        bodyModel.addParameter("organizationId", organizationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getRecruitmentList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<RecruitmentModel>>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<RecruitmentModel>> body) {
                        // As with the questionnaire list, only the inner list is delivered, so the
                        // caller cannot see anything else the page wrapper holds.
                        if (callback != null) callback.run(null ,body.getData().getList());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    //电话列表
    public void getTelList(String pageNum, String pageSize, String organizationId, ResultCallback<String, List<TelListModel>> callback) {
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("pageNum", pageNum);
        bodyModel.addParameter("pageSize", pageSize);
        bodyModel.addParameter("organizationId", organizationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // Unlike the other list requests, this response's data is the list itself with no page
        // wrapper, even though paging keys are sent.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getTelList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<List<TelListModel>>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<List<TelListModel>> body) {
                        // Because data is already a List, it goes to the callback directly without
                        // a getList() step.
                        if (callback != null) callback.run(null, body.getData());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    //投票详情
    public void getVoteInfo(String id, ResultCallback<String, VoteInfoModel> callback) {
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("id", id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // Fetches a single vote record by id, following the same request and callback path as the
        // questionnaire detail.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getVoteInfo(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<VoteInfoModel>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<VoteInfoModel> body) {
                        // On success the caller receives the VoteInfoModel from data, or null if
                        // the response had none.
                        if (callback != null) callback.run(null, body.getData());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    //投票列表
    public void getVoteList(String pageNum, String pageSize, String organizationId, ResultCallback<String, List<VoteListModel>> callback) {
        BodyModel bodyModel = new BodyModel();
        bodyModel.addParameter("pageNum", pageNum);
        bodyModel.addParameter("pageSize", pageSize);
        bodyModel.addParameter("organizationId", organizationId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), bodyModel.getBodyJosn());
        // Vote lists come wrapped in a page body, like the questionnaire and recruitment lists.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .getVoteList(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<ResponseListDataBody<VoteListModel>>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<ResponseListDataBody<VoteListModel>> body) {
                        // Delivers only the inner list; a null data field would throw here before
                        // the callback runs.
                        if (callback != null) callback.run(null ,body.getData().getList());
                    }
                });
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 提交调查问卷
     */
    public void submitQuestionnaireInfo(SubmitQuestionnaireModel questionnaireModel, ResultCallback<String, String> callback) {
        // The whole submission model is serialized with a fresh Gson instead of BodyModel, so the
        // JSON keys follow its field names or any SerializedName annotations on them.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(questionnaireModel));
        // The server's data for a submission is read as a plain String.
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .submitQuestionnaireInfo(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        // The caller receives that string as the result, and it may be null if the
                        // response carried no data.
                        if (callback != null) callback.run(null ,body.getData());
                    }
                });
        // Submissions go into the same shared set as the read requests.
        BaseModuleManager.subscription.add(subscription);
    }

    /**
     * 提交投票
     */
    public void submitVote(SubmitVoteModel submitVoteModel, ResultCallback<String, String> callback) {
        // Mirrors submitQuestionnaireInfo: the vote model is sent as Gson JSON to the
        // submitVoteInfo endpoint.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(submitVoteModel));
        Subscription subscription = RetrofitHelper.getInstance().createService(RetrofitService.class)
                .submitVoteInfo(requestBody)
                .compose(DefaultTransformer.create())
                .subscribe(new ApiSubscriber<ResponseDataBody<String>>() {
                    @Override
                    protected void callbackError(String errorMsg) {
                        if (callback != null) callback.run(errorMsg, null);
                    }

                    @Override
                    protected void callback(ResponseDataBody<String> body) {
                        // Success again yields a null error together with the response's data
                        // string.
                        if (callback != null) callback.run(null ,body.getData());
                    }
                });
        // Adding to the shared set keeps the vote request alongside every other in-flight call of
        // this manager.
        BaseModuleManager.subscription.add(subscription);
    }


}
