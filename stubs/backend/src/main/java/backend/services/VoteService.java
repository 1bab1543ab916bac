// Stand-in for the app's backend server (see README): votes (VoteSrv). A vote has options and
// attenders; each attender answers once, and the counts and voters come from the answers, shown
// to whom the vote's settings allow. A vote is over once its end time has passed.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.votesrv.SimpVoteOption;
import com.belrebex.protocol.votesrv.VoteBasicInfo;
import com.belrebex.protocol.votesrv.VoteDetail;
import com.belrebex.protocol.votesrv.VoteOption;
import com.belrebex.protocol.votesrv.VoteOutline;
import com.belrebex.protocol.votesrv.VoteParam;
import com.belrebex.protocol.votesrv.VoteUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VoteService implements Service {

    /** VotesrvEnum: states and refusals. */
    static final int ONGOING = 0, OVER = 1, UNREAD = 0, READ = 1, HAVE_VOTED = 2;
    static final int ACCESS_DENIED = 600, NO_VOTE = 601, OPERATION_DENIED = 603, PARAM_ERR = 604;

    private Core core;
    private long nextId;
    private final Map<Long, Vote> votes = new LinkedHashMap<>();

    private static class Vote {
        long id;
        long orgId;
        VoteParam param;
        int optType;
        List<VoteOption> options = new ArrayList<>();
        Person creator;
        /** Who may answer, the creator among them when included. */
        final Set<Long> attenders = new LinkedHashSet<>();
        /** The answers by uid. */
        final Map<Long, List<Integer>> answers = new LinkedHashMap<>();
        final Set<Long> readers = new HashSet<>();
        /** Attenders who removed the vote from their lists. */
        final Set<Long> hidden = new HashSet<>();

        boolean over() {
            return param.getEndTime() > 0 && param.getEndTime() < System.currentTimeMillis();
        }

        /** Whether the user may see the counts now, by the vote's settings. */
        boolean resultsFor(Person p) {
            if (param.getIsRsltShownAtd() && !over()) {
                return false;
            }
            return p == creator || param.getIsResultShown() && (over() || answers.containsKey(p.uid));
        }
    }

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("VoteSrv", "createNewVote", this::createNewVote);
        core.serve("VoteSrv", "getVoteListInProgress", call -> list(call, false));
        core.serve("VoteSrv", "getVoteListInHistory", call -> list(call, true));
        core.serve("VoteSrv", "getVoteInfo", this::getVoteInfo);
        core.serve("VoteSrv", "makeASelection", this::makeASelection);
        core.serve("VoteSrv", "getSingleOptResult", this::getSingleOptResult);
        core.serve("VoteSrv", "getTheAttendersByAtt", this::getTheAttendersByAtt);
        core.serve("VoteSrv", "getTheAttendersByCreator", this::getTheAttendersByCreator);
        core.serve("VoteSrv", "deleteVoteByCreator", this::deleteVoteByCreator);
        core.serve("VoteSrv", "deleteVoteByAtt", this::deleteVoteByAtt);
    }

    private static VoteUser user(Person p, int status) {
        VoteUser u = new VoteUser();
        u.setUid(p.uidText());
        u.setName(p.name);
        u.setStatus(status);
        return u;
    }

    private boolean sees(Vote v, Person p) {
        return v.creator == p || v.attenders.contains(p.uid);
    }

    /** (org, platform, the vote with its options and attenders) gives its id and creation time. */
    private Reply createNewVote(Call call) throws Exception {
        long orgId = call.lng();
        call.integer();
        VoteBasicInfo info = call.struct(new VoteBasicInfo());
        Person user = call.user();
        if (info.getVoteParam().getSubject() == null || info.getOptions() == null || info.getOptions().size() < 2) {
            return Reply.code(PARAM_ERR);
        }
        Vote v = new Vote();
        v.id = ++nextId;
        v.orgId = orgId == 0 ? user.orgId : orgId;
        v.param = info.getVoteParam();
        v.param.setCreateTime(System.currentTimeMillis());
        v.optType = info.getOptType();
        v.creator = user;
        int optionId = 0;
        for (VoteOption o : info.getOptions()) {
            o.setOptionId(++optionId);
            v.options.add(o);
        }
        if (info.getAttenders() != null) {
            for (VoteUser u : info.getAttenders()) {
                Person p = core.data.byUid(u.getUid());
                if (p != null && p.orgId == v.orgId) {
                    v.attenders.add(p.uid);
                }
            }
        }
        if (v.param.getIsCreatorIncluded()) {
            v.attenders.add(user.uid);
        }
        if (v.attenders.isEmpty()) {
            return Reply.code(PARAM_ERR);
        }
        v.readers.add(user.uid);
        votes.put(v.id, v);
        System.out.println("vote " + v.id + " \"" + v.param.getSubject() + "\" by " + user.name + ", "
                + v.options.size() + " options, " + v.attenders.size() + " attenders");
        return Reply.ok().lng(v.id).lng(v.param.getCreateTime());
    }

    private int userStatus(Vote v, Person p) {
        return v.answers.containsKey(p.uid) ? HAVE_VOTED : v.readers.contains(p.uid) ? READ : UNREAD;
    }

    private ArrayList<SimpVoteOption> options(Vote v, Person p) {
        boolean counts = v.resultsFor(p);
        ArrayList<SimpVoteOption> list = new ArrayList<>();
        for (VoteOption o : v.options) {
            SimpVoteOption s = new SimpVoteOption();
            s.setOptionId(o.getOptionId());
            s.setName(o.getName());
            s.setImgUrl(o.getImgUrl());
            s.setVoterCounts(counts ? voters(v, o.getOptionId()).size() : 0);
            list.add(s);
        }
        return list;
    }

    private List<Person> voters(Vote v, int optionId) {
        List<Person> list = new ArrayList<>();
        for (Map.Entry<Long, List<Integer>> e : v.answers.entrySet()) {
            if (e.getValue().contains(optionId)) {
                list.add(core.data.byUid(e.getKey()));
            }
        }
        return list;
    }

    /** The running votes, or (offset, count) of the ended ones, the caller takes part in. */
    private Reply list(Call call, boolean history) throws Exception {
        int offset = history ? call.integer() : 0;
        int count = history ? call.integer(20) : Integer.MAX_VALUE;
        Person user = call.user();
        List<Vote> mine = new ArrayList<>();
        for (Vote v : votes.values()) {
            if (sees(v, user) && !v.hidden.contains(user.uid) && v.over() == history) {
                mine.add(0, v);
            }
        }
        ArrayList<VoteOutline> list = new ArrayList<>();
        for (int i = offset; i < mine.size() && list.size() < count; i++) {
            Vote v = mine.get(i);
            VoteOutline o = new VoteOutline();
            o.setVoteId(v.id);
            o.setVoteParam(v.param);
            o.setOptions(options(v, user));
            o.setCreator(user(v.creator, 0));
            o.setVoteStatus(v.over() ? OVER : ONGOING);
            o.setUserStatus(userStatus(v, user));
            o.setVoterCounts(v.answers.size());
            o.setOptType(v.optType);
            list.add(o);
        }
        return Reply.ok().list(list);
    }

    private Vote vote(Call call) throws Exception {
        return votes.get(call.lng());
    }

    /** (vote): the vote as the caller sees it; the caller has now read it. */
    private Reply getVoteInfo(Call call) throws Exception {
        Vote v = vote(call);
        Person user = call.user();
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (!sees(v, user)) {
            return Reply.code(ACCESS_DENIED);
        }
        v.readers.add(user.uid);
        VoteDetail d = new VoteDetail();
        d.setVoteId(v.id);
        d.setVoteParam(v.param);
        d.setOptions(options(v, user));
        d.setCreator(user(v.creator, 0));
        d.setVoteStatus(v.over() ? OVER : ONGOING);
        d.setUserStatus(v.answers.containsKey(user.uid) ? HAVE_VOTED : READ);
        d.setAttenderCounts(v.attenders.size());
        d.setVoterCounts(v.answers.size());
        d.setOptType(v.optType);
        d.setMyOptions(new ArrayList<>(v.answers.getOrDefault(user.uid, new ArrayList<>())));
        return Reply.ok().struct(d);
    }

    /** (vote, the options picked): one answer per attender while the vote runs. */
    private Reply makeASelection(Call call) throws Exception {
        Vote v = vote(call);
        List<Integer> picks = new ArrayList<>();
        for (long pick : call.longs()) {
            if (!picks.contains((int) pick)) {
                picks.add((int) pick);
            }
        }
        Person user = call.user();
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (!v.attenders.contains(user.uid)) {
            return Reply.code(ACCESS_DENIED);
        }
        if (v.over() || v.answers.containsKey(user.uid)) {
            return Reply.code(OPERATION_DENIED);
        }
        int max = Math.max(1, v.param.getOptCanBeSelected());
        int min = Math.max(1, v.param.getMinSelectCount());
        if (picks.size() < min || picks.size() > max) {
            return Reply.code(PARAM_ERR);
        }
        for (int pick : picks) {
            if (pick < 1 || pick > v.options.size()) {
                return Reply.code(PARAM_ERR);
            }
        }
        v.answers.put(user.uid, picks);
        v.readers.add(user.uid);
        System.out.println("vote " + v.id + " answered by " + user.name + ": " + picks + " (" + v.answers.size() + " of " + v.attenders.size() + ")");
        return Reply.ok();
    }

    /** (vote, option): who picked it, where the vote is not anonymous and its results show. */
    private Reply getSingleOptResult(Call call) throws Exception {
        Vote v = vote(call);
        int optionId = call.integer();
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (!sees(v, call.user()) || v.param.getIsAnonymous() || !v.resultsFor(call.user())) {
            return Reply.code(ACCESS_DENIED);
        }
        ArrayList<VoteUser> list = new ArrayList<>();
        for (Person p : voters(v, optionId)) {
            list.add(user(p, HAVE_VOTED));
        }
        return Reply.ok().list(list);
    }

    /** (vote): every attender, each marked whether they answered. */
    private Reply getTheAttendersByAtt(Call call) throws Exception {
        Vote v = vote(call);
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (!sees(v, call.user())) {
            return Reply.code(ACCESS_DENIED);
        }
        ArrayList<VoteUser> list = new ArrayList<>();
        for (long uid : v.attenders) {
            list.add(user(core.data.byUid(uid), v.answers.containsKey(uid) ? HAVE_VOTED : 0));
        }
        return Reply.ok().list(list);
    }

    /** (vote): for its creator, the attenders who answered and those who have not. */
    private Reply getTheAttendersByCreator(Call call) throws Exception {
        Vote v = vote(call);
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (v.creator != call.user()) {
            return Reply.code(ACCESS_DENIED);
        }
        ArrayList<VoteUser> voted = new ArrayList<>();
        ArrayList<VoteUser> notVoted = new ArrayList<>();
        for (long uid : v.attenders) {
            Person p = core.data.byUid(uid);
            if (v.answers.containsKey(uid)) {
                voted.add(user(p, HAVE_VOTED));
            } else {
                notVoted.add(user(p, 0));
            }
        }
        return Reply.ok().list(voted).list(notVoted);
    }

    private Reply deleteVoteByCreator(Call call) throws Exception {
        Vote v = vote(call);
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (v.creator != call.user()) {
            return Reply.code(OPERATION_DENIED);
        }
        votes.remove(v.id);
        return Reply.ok();
    }

    /** An attender takes the vote off their own lists. */
    private Reply deleteVoteByAtt(Call call) throws Exception {
        Vote v = vote(call);
        if (v == null) {
            return Reply.code(NO_VOTE);
        }
        if (!sees(v, call.user())) {
            return Reply.code(ACCESS_DENIED);
        }
        v.hidden.add(call.user().uid);
        return Reply.ok();
    }
}
