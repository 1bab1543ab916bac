/*
 * Each method wraps one blocking MeetingTopicClient call in an RxJava Observable, covering topic
 * collections, topics, topic applications with their workflow, user permissions and priorities. A
 * public method only builds the Observable. Its private do* partner runs when someone subscribes:
 * it passes the emitter to the inherited connectivity check, makes fresh out-holders, calls the
 * client, and turns the returned int into either one value followed by onComplete, or an
 * AceException. Nothing is shared between calls except the lazily created singleton, so each
 * subscription makes its own independent request.
 */
package com.belrebex.qoffice.biz.issue.topic;

import android.util.Pair;

import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.core.NetworkChecker;
import com.belrebex.base.core.util.ThreeContainer;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.protocol.meetingtopic.MeetingTopicClient;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicFilter;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicStatusFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyOperInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectBasicInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectCreateInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectFilter;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectForMeetingInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicCollectMgrBasicInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;

/**
 * Extending NetworkChecker supplies isThereInternetConnection(emitter), which every do* method
 * calls first. Apart from the singleton, the class keeps no fields, so one instance can serve all
 * callers.
 */
public class MeetingTopicRepository extends NetworkChecker {

  /**
   * Stays null until the first getInstance call, and after that it is never reassigned.
   */
  private static MeetingTopicRepository instance;

  /**
   * Being private makes getInstance the only way to get an instance.
   */
  private MeetingTopicRepository() {
  }

  public static MeetingTopicRepository getInstance() {
    // The first check skips locking once the instance exists. The second check inside the lock
    // stops two threads that both saw null from each building an instance.
    if (instance == null) {
      synchronized (MeetingTopicRepository.class) {
        if (instance == null) {
          instance = new MeetingTopicRepository();
        }
      }
    }
    // Each call after the first returns the same object.
    return instance;
  }

  //创建议题征集
  public Observable<Pair<LongHolder, StringHolder>> createTopicCollect(Long orgId, TopicCollectCreateInfo topicCollectCreateInfo) {
    // Observable.create delays the work until subscription, so building the Observable does not
    // contact the server. Each subscribe runs doCreateTopicCollect again, so subscribing twice
    // creates two collections. The explicit cast gives the lambda its generic type, because the
    // do* method takes a raw emitter.
    return Observable.create((ObservableOnSubscribe<Pair<LongHolder, StringHolder>>) emitter -> doCreateTopicCollect(orgId, topicCollectCreateInfo, emitter));
  }

  /**
   * Because the emitter is raw, the compiler does not check that the emitted value matches
   * Pair<LongHolder, StringHolder>. If the onNext argument is changed to another type, the error
   * only shows up where subscribers use the value, as a ClassCastException.
   */
  private void doCreateTopicCollect(Long orgId, TopicCollectCreateInfo topicCollectCreateInfo,
            ObservableEmitter emitter) throws Exception {
    // When the check returns false, this method emits nothing of its own. Anything the subscriber
    // receives in that case comes from isThereInternetConnection, which is handed the emitter.
    if (isThereInternetConnection(emitter)) {
      // These holders are out-parameters that the client fills. A new pair is made per
      // subscription, so concurrent calls never write into each other's results.
      LongHolder topicCollectId = new LongHolder();
      StringHolder msg = new StringHolder();
      // The call blocks the thread that subscribe runs on, unless the caller adds subscribeOn. If
      // it throws, Observable.create catches the exception and delivers it through onError.
      int result = MeetingTopicClient.get().createMeetingTopicCollect(orgId, topicCollectCreateInfo, topicCollectId, msg);
      // Zero is the only code treated as success. For example, 0 emits Pair(topicCollectId, msg)
      // and then completes, while 7 ends with AceException(7, msg text).
      if (result == 0) {
        emitter.onNext(new Pair<>(topicCollectId, msg));
        // Called only after the value has been passed, so the value always comes before onComplete() on
        // the success path.
        emitter.onComplete();
      } else {
        // The non-zero code and the message text are kept together in the exception, so callers
        // can tell failures apart by code. onComplete() is not called on this path.
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题征集的详情
  public Observable<Pair<TopicCollectDetail, StringHolder>> getTopicCollectDetail(Long topicCollectId) {
    return Observable.create((ObservableOnSubscribe<Pair<TopicCollectDetail, StringHolder>>) emitter -> doGetTopicCollectDetail(topicCollectId, emitter));
  }

  /**
   * This has the same shape as the create path. The detail object starts empty and is emitted only
   * after the client has filled it on a zero code.
   */
  private void doGetTopicCollectDetail(Long topicCollectId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      TopicCollectDetail topicCollectDetail = new TopicCollectDetail();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicCollectDetail(topicCollectId, topicCollectDetail, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(topicCollectDetail, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //会议获取议题征集的详情
  public Observable<Pair<TopicCollectForMeetingInfo, StringHolder>> getTopicCollectForMeeting(Long topicCollectId) {
    // The result type TopicCollectForMeetingInfo differs from the detail call; apart from that,
    // the flow matches getTopicCollectDetail.
    return Observable.create((ObservableOnSubscribe<Pair<TopicCollectForMeetingInfo, StringHolder>>) emitter -> doGetTopicCollectForMeeting(topicCollectId, emitter));
  }

  private void doGetTopicCollectForMeeting(Long topicCollectId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      // Starts empty and is filled by getMeetingTopicCollectForMeeting before it is emitted on
      // success.
      TopicCollectForMeetingInfo info = new TopicCollectForMeetingInfo();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicCollectForMeeting(topicCollectId, info, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(info, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //发送征集填写提醒
  public Observable<StringHolder> sendTopicCollectPrompt(Long topicCollectId, ArrayList<Long> orgIds) {
    // The lambda captures the orgIds reference itself, not a copy. Changes the caller makes to the
    // list before subscribing still reach the client call.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doSendTopicCollectPrompt(topicCollectId, orgIds, emitter));
  }

  private void doSendTopicCollectPrompt(Long topicCollectId, ArrayList<Long> orgIds, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().sendMeetingTopicCollectPrompt(topicCollectId, orgIds, msg);
      if (result == 0) {
        // Success carries only the message holder, since this client call returns no other data.
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题征集列表
  public Observable<ThreeContainer<LongHolder, ArrayList<TopicCollectBasicInfo>, StringHolder>> getTopicCollectList(Long orgId, TopicCollectFilter filter, Long key, Integer count) {
    // List calls emit a ThreeContainer whose slots hold, in order, maxId, the item list and the
    // message.
    return Observable.create((ObservableOnSubscribe<ThreeContainer<LongHolder, ArrayList<TopicCollectBasicInfo>, StringHolder>>) emitter -> doGetTopicCollectList(orgId, filter, key, count, emitter));
  }

  private void doGetTopicCollectList(Long orgId, TopicCollectFilter filter, Long key, Integer count,
                                       ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      // The client fills maxId, which reaches the subscriber in the first slot. This layer passes
      // key and count through unchanged and never reads any of these values.
      LongHolder maxId = new LongHolder();
      // The list starts empty. A zero code with no items added reaches the subscriber as an empty
      // list, not as an error.
      ArrayList<TopicCollectBasicInfo> topicCollectList = new ArrayList<>();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicCollectList(orgId, filter, key, count, maxId, topicCollectList, msg);
      if (result == 0) {
        emitter.onNext(new ThreeContainer<>(maxId, topicCollectList, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //议题征集管理列表
  public Observable<ThreeContainer<LongHolder, ArrayList<TopicCollectMgrBasicInfo>, StringHolder>> getTopicCollectMgrList(Long orgId, TopicCollectFilter filter, Long key, Integer count) {
    // Same as getTopicCollectList, except that the items are TopicCollectMgrBasicInfo and the
    // client method is getMeetingTopicCollectMgrList.
    return Observable.create((ObservableOnSubscribe<ThreeContainer<LongHolder, ArrayList<TopicCollectMgrBasicInfo>, StringHolder>>) emitter -> doGetTopicCollectMgrList(orgId, filter, key, count, emitter));
  }

  private void doGetTopicCollectMgrList(Long orgId, TopicCollectFilter filter, Long key, Integer count,
                                       ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder maxId = new LongHolder();
      ArrayList<TopicCollectMgrBasicInfo> topicCollectMgrList = new ArrayList<>();
      StringHolder msg = new StringHolder();
      // Arguments keep the same order as the plain list call: filter inputs first, then the three
      // out-parameters.
      int result = MeetingTopicClient.get().getMeetingTopicCollectMgrList(orgId, filter, key, count, maxId, topicCollectMgrList, msg);
      if (result == 0) {
        emitter.onNext(new ThreeContainer<>(maxId, topicCollectMgrList, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //创建议题
  public Observable<Pair<LongHolder, StringHolder>> createMeetingTopic2(Long orgId, MeetingTopicCreateInfo topicCreateInfo) {
    // Delegates to doCreateMeetingTopic. The emitted LongHolder holds whatever id the client
    // writes on success.
    return Observable.create((ObservableOnSubscribe<Pair<LongHolder, StringHolder>>) emitter -> doCreateMeetingTopic(orgId, topicCreateInfo, emitter));
  }

  private void doCreateMeetingTopic(Long orgId, MeetingTopicCreateInfo topicCreateInfo,
                                        ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      // Read by the subscriber only after a zero code. On failure the holder is dropped and only
      // the code and message travel in the exception.
      LongHolder topicId = new LongHolder();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().createMeetingTopic(orgId, topicCreateInfo, topicId, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(topicId, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //修改议题
  public Observable<StringHolder> modifyMeetingTopic(Long topicId, MeetingTopicCreateInfo topicCreateInfo) {
    // The edit reuses MeetingTopicCreateInfo as its payload and targets an existing topicId
    // instead of an orgId.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doModifyMeetingTopic(topicId, topicCreateInfo, emitter));
  }

  private void doModifyMeetingTopic(Long topicId, MeetingTopicCreateInfo topicCreateInfo,
                                    ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      // On success only the message is emitted, because the client call returns nothing else.
      int result = MeetingTopicClient.get().modMeetingTopic(topicId, topicCreateInfo, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题详情
  public Observable<Pair<MeetingTopicDetail, StringHolder>> getMeetingTopicDetail2(Long topicId) {
    // Each subscription fetches the topic again; results are not cached here.
    return Observable.create((ObservableOnSubscribe<Pair<MeetingTopicDetail, StringHolder>>) emitter -> doGetMeetingTopicDetail(topicId, emitter));
  }

  private void doGetMeetingTopicDetail(Long topicId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      MeetingTopicDetail topicDetail = new MeetingTopicDetail();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicDetail(topicId, topicDetail, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(topicDetail, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //提交填写议题提醒
  public Observable<StringHolder> sendMeetingTopicDataPrompt2(Long topicId) {
    // Takes only a topic id. The single value emitted is the server message.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doSendMeetingTopicDataPrompt(topicId, emitter));
  }

  private void doSendMeetingTopicDataPrompt(Long topicId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().sendMeetingTopicDataPrompt(topicId, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //重置议题状态
  public Observable<StringHolder> resetMeetingTopicStatus2(Long topicId) {
    // Same flow as the prompt call, but routed to resetMeetingTopicStatus on the client.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doResetMeetingTopicStatus(topicId, emitter));
  }

  private void doResetMeetingTopicStatus(Long topicId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().resetMeetingTopicStatus(topicId, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题列表
  public Observable<ThreeContainer<LongHolder, ArrayList<MeetingTopicBasicInfo>, StringHolder>> getMeetingTopicList2(Long topicCollectId, MeetingTopicFilter filter, Long key, Integer count) {
    // This overload is keyed by topicCollectId with a MeetingTopicFilter and yields
    // MeetingTopicBasicInfo items.
    return Observable.create((ObservableOnSubscribe<ThreeContainer<LongHolder, ArrayList<MeetingTopicBasicInfo>, StringHolder>>) emitter -> doGetMeetingTopicList(topicCollectId, filter, key, count, emitter));
  }

  private void doGetMeetingTopicList(Long topicCollectId, MeetingTopicFilter filter, Long key, Integer count,
                                     ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder maxId = new LongHolder();
      ArrayList<MeetingTopicBasicInfo> topicList = new ArrayList<>();
      StringHolder msg = new StringHolder();
      // maxId, topicList and msg are all filled in place by the client and bundled only when the
      // code is zero.
      int result = MeetingTopicClient.get().getMeetingTopicList(topicCollectId, filter, key, count, maxId, topicList, msg);
      if (result == 0) {
        emitter.onNext(new ThreeContainer<>(maxId, topicList, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  // The topic pickers ask for the list with a status filter under this name.
  public Observable<ThreeContainer<LongHolder, ArrayList<MeetingTopicDetail>, StringHolder>> getMeetingTopicList2(Long orgId, MeetingTopicStatusFilter filter, Long key, Integer count) {
    // The two overloads have the same arity and differ only in the filter type, so the filter's
    // static type picks the method. A bare null passed as the filter will not compile, because
    // both overloads match. This one takes an orgId, where the other takes a topicCollectId.
    return getMeetingTopicListByStatus2(orgId, filter, key, count);
  }

  //按状态获取议题列表
  public Observable<ThreeContainer<LongHolder, ArrayList<MeetingTopicDetail>, StringHolder>> getMeetingTopicListByStatus2(Long orgId, MeetingTopicStatusFilter filter, Long key, Integer count) {
    // Backs the status-filtered overload above as well as direct callers.
    return Observable.create((ObservableOnSubscribe<ThreeContainer<LongHolder, ArrayList<MeetingTopicDetail>, StringHolder>>) emitter -> doGetMeetingTopicListByStatus(orgId, filter, key, count, emitter));
  }

  private void doGetMeetingTopicListByStatus(Long orgId, MeetingTopicStatusFilter filter, Long key, Integer count,
                                     ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder maxId = new LongHolder();
      // Unlike the other topic list, the items here are full MeetingTopicDetail objects.
      ArrayList<MeetingTopicDetail> topicList = new ArrayList<>();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicListByStatus(orgId, filter, key, count, maxId, topicList, msg);
      if (result == 0) {
        emitter.onNext(new ThreeContainer<>(maxId, topicList, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //创建议题申请
  public Observable<Pair<LongHolder, StringHolder>> createTopicApply(Long orgId,
                       TopicApplyCreateInfo topicApplyCreateInfo) {
    // Returns the new application's id through the LongHolder in the pair.
    return Observable.create((ObservableOnSubscribe<Pair<LongHolder, StringHolder>>) emitter -> doCreateTopicApply(orgId, topicApplyCreateInfo, emitter));
  }

  private void doCreateTopicApply(Long orgId, TopicApplyCreateInfo topicApplyCreateInfo,
                                       ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder topicApplyId = new LongHolder();
      StringHolder msg = new StringHolder();
      // Writes the new id into topicApplyId and any server text into msg. Both are emitted
      // together only on a zero code.
      int result = MeetingTopicClient.get().createMeetingTopicApply(orgId, topicApplyCreateInfo, topicApplyId, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(topicApplyId, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题申请详情
  public Observable<Pair<TopicApplyDetail, StringHolder>> getTopicApplyDetail(Long topicApplyId) {
    // Same detail pattern as the other fetches, using TopicApplyDetail.
    return Observable.create((ObservableOnSubscribe<Pair<TopicApplyDetail, StringHolder>>) emitter -> doGetTopicApplyDetail(topicApplyId, emitter));
  }

  private void doGetTopicApplyDetail(Long topicApplyId, ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      TopicApplyDetail topicApplyDetail = new TopicApplyDetail();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicApplyDetail(topicApplyId, topicApplyDetail, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(topicApplyDetail, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //审核流程
  public Observable<StringHolder> submitWorkFlow(Long topicApplyId, TopicApplyOperInfo topicApplyOperInfo) {
    // Routes to the client's doWorkFlow with the operation payload. Only the message comes back on
    // success.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doSubmitWorkFlow(topicApplyId, topicApplyOperInfo, emitter));
  }

  private void doSubmitWorkFlow(Long topicApplyId, TopicApplyOperInfo topicApplyOperInfo,
                                       ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      // A non-zero code means the workflow step failed, and the subscriber receives that code
      // inside the AceException.
      int result = MeetingTopicClient.get().doWorkFlow(topicApplyId, topicApplyOperInfo, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //撤销流程
  public Observable<StringHolder> repealWorkFlow2(Long topicApplyId, String comment) {
    // The comment string is passed to the client unchanged; this layer does no validation or
    // trimming.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doRepealWorkFlow(topicApplyId, comment, emitter));
  }

  private void doRepealWorkFlow(Long topicApplyId, String comment,
                                ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().repealWorkFlow(topicApplyId, comment, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题申请列表
  public Observable<ThreeContainer<LongHolder, ArrayList<TopicApplyBasicInfo>, StringHolder>> getTopicApplyList(Long orgId, TopicApplyFilter filter, Long key, Integer count) {
    // Paged application list with the same triple layout as the other list calls.
    return Observable.create((ObservableOnSubscribe<ThreeContainer<LongHolder, ArrayList<TopicApplyBasicInfo>, StringHolder>>) emitter -> doGetTopicApplyList(orgId, filter, key, count, emitter));
  }

  private void doGetTopicApplyList(Long orgId, TopicApplyFilter filter, Long key, Integer count,
                                     ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder maxId = new LongHolder();
      ArrayList<TopicApplyBasicInfo> topicApplyList = new ArrayList<>();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicApplyList(orgId, filter, key, count, maxId, topicApplyList, msg);
      if (result == 0) {
        emitter.onNext(new ThreeContainer<>(maxId, topicApplyList, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //获取议题申请用户列表
  public Observable<Pair<ArrayList<MeetingTopicCommonUser>, StringHolder>> getTopicApplyUsers(Long orgId, Integer userType) {
    // userType is passed straight through. This layer gives its values no meaning of its own.
    return Observable.create((ObservableOnSubscribe<Pair<ArrayList<MeetingTopicCommonUser>, StringHolder>>) emitter -> doGetTopicApplyUsers(orgId, userType, emitter));
  }

  private void doGetTopicApplyUsers(Long orgId, Integer userType,
                                    ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      // On success the client fills this list, and it is emitted in the first slot of the pair.
      ArrayList<MeetingTopicCommonUser> users = new ArrayList<>();
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().getMeetingTopicApplyUsers(orgId, userType, users, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(users, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //设置议题申请用户列表
  public Observable<StringHolder> setTopicApplyUsers(Long orgId, Integer userType, ArrayList<MeetingTopicCommonUser> users) {
    // The typed list is handed on to a method whose parameter is a raw ArrayList, so element types
    // are not checked past this point.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doSetTopicApplyUsers(orgId, userType, users, emitter));
  }

  /**
   * Because the parameter is raw, any list compiles here. The typed public signature is the only
   * thing that keeps elements as MeetingTopicCommonUser.
   */
  private void doSetTopicApplyUsers(Long orgId, Integer userType, ArrayList users,
                                    ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().setMeetingTopicApplyUsers(orgId, userType, users, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //检查是否有用户权限
  public Observable<Pair<BooleanHolder, StringHolder>> checkTopicApplyUser(Long orgId, Integer userType) {
    // The check's answer lives in the BooleanHolder, separate from the status code.
    return Observable.create((ObservableOnSubscribe<Pair<BooleanHolder, StringHolder>>) emitter -> doCheckTopicApplyUser(orgId, userType, emitter));
  }

  private void doCheckTopicApplyUser(Long orgId, Integer userType,
                                    ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      // This holder is the permission answer, and code below is the call status. A zero code with
      // a false holder is a successful "no" and reaches onNext, not onError.
      BooleanHolder result = new BooleanHolder();
      StringHolder msg = new StringHolder();
      int code = MeetingTopicClient.get().checkMeetingTopicApplyUser(orgId, userType, result, msg);
      if (code == 0) {
        emitter.onNext(new Pair<>(result, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(code, msg.getValue()));
      }
    }
  }

  //获取当前操作用户的身份
  public Observable<Pair<ArrayList<Integer>, StringHolder>> getTopicUserTypes(Long orgId) {
    // Emits the list of user type integers exactly as the client returns them.
    return Observable.create((ObservableOnSubscribe<Pair<ArrayList<Integer>, StringHolder>>) emitter -> doGetTopicUserTypes(orgId, emitter));
  }

  private void doGetTopicUserTypes(Long orgId,
                                     ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      ArrayList<Integer> result = new ArrayList<>();
      StringHolder msg = new StringHolder();
      // Integers are added to result by the client. This layer does not interpret them or remove
      // duplicates.
      int code = MeetingTopicClient.get().getMeetingTopicUserTypes(orgId, result, msg);
      if (code == 0) {
        emitter.onNext(new Pair<>(result, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(code, msg.getValue()));
      }
    }
  }

  //获取优先级列表
  public Observable<Pair<ArrayList<MeetingTopicPriorityInfo>, StringHolder>> getMeetingTopicPriorityList2(Long orgId) {
    // Looks up priorities by orgId and emits the filled list with the message.
    return Observable.create((ObservableOnSubscribe<Pair<ArrayList<MeetingTopicPriorityInfo>, StringHolder>>) emitter -> doGetMeetingTopicPriorityList(orgId, emitter));
  }

  private void doGetMeetingTopicPriorityList(Long orgId,
                                     ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      ArrayList<MeetingTopicPriorityInfo> result = new ArrayList<>();
      StringHolder msg = new StringHolder();
      int code = MeetingTopicClient.get().getMeetingTopicPriorityList(orgId, result, msg);
      if (code == 0) {
        emitter.onNext(new Pair<>(result, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(code, msg.getValue()));
      }
    }
  }

  //新增优先级
  public Observable<Pair<LongHolder, StringHolder>> addMeetingTopicPriority2(Long topicCollectId, MeetingTopicPriorityInfo info) {
    // Adding a priority is keyed by topicCollectId, unlike the list lookup, which takes orgId.
    return Observable.create((ObservableOnSubscribe<Pair<LongHolder, StringHolder>>) emitter -> doAddMeetingTopicPriority(topicCollectId, info, emitter));
  }

  private void doAddMeetingTopicPriority(Long topicCollectId, MeetingTopicPriorityInfo info,
                                             ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      LongHolder priorityId = new LongHolder();
      StringHolder msg = new StringHolder();
      // On a zero code the client writes the new priority's id into priorityId, which is emitted
      // in the first slot of the pair.
      int result = MeetingTopicClient.get().addMeetingTopicPriority(topicCollectId, info, priorityId, msg);
      if (result == 0) {
        emitter.onNext(new Pair<>(priorityId, msg));
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //修改优先级
  public Observable<StringHolder> modifyMeetingTopicPriority(Long priorityId, MeetingTopicPriorityInfo info) {
    // Edits an existing priority by its id. Only the message is emitted on success.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doModifyMeetingTopicPriority(priorityId, info, emitter));
  }

  private void doModifyMeetingTopicPriority(Long priorityId, MeetingTopicPriorityInfo info,
                                         ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      int result = MeetingTopicClient.get().modMeetingTopicPriority(priorityId, info, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }

  //删除优先级
  public Observable<StringHolder> deleteMeetingTopicPriority(Long topicCollectId, Long priorityId) {
    // The delete needs both the collection id and the priority id, and passes them to the client
    // in that order.
    return Observable.create((ObservableOnSubscribe<StringHolder>) emitter -> doDeleteMeetingTopicPriority(topicCollectId, priorityId, emitter));
  }

  private void doDeleteMeetingTopicPriority(Long topicCollectId, Long priorityId,
                                            ObservableEmitter emitter) throws Exception {
    if (isThereInternetConnection(emitter)) {
      StringHolder msg = new StringHolder();
      // On a zero code the message is emitted and the stream completes. Any other code becomes
      // AceException(code, msg text), just as in every other method.
      int result = MeetingTopicClient.get().delMeetingTopicPriority(topicCollectId, priorityId, msg);
      if (result == 0) {
        emitter.onNext(msg);
        emitter.onComplete();
      } else {
        emitter.onError(new AceException(result, msg.getValue()));
      }
    }
  }
}
