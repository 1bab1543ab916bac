// Stand-in for the app's backend server (see README): the work tab's banners
// (HnsghBannerService), the home page's portal columns and their news (PortalService) and the
// customised entries and adverts (MultipleCustomize), all from the data file ("office" /
// "banners", "portal", "adverts") per organisation.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.banner.BannerNews;
import com.belrebex.protocol.customize.CustomizeCo;
import com.belrebex.protocol.portal.ContentQuery;
import com.belrebex.protocol.portal.PortalComponent;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class PortalService implements Service {

    private static final int PAGE = 20;

    private JsonObject office;

    @Override
    public void register(Core core) {
        office = core.data.section("office").getAsJsonObject();
        core.serve("HnsghBannerService", "listBannerNews", this::listBannerNews);
        core.serve("PortalService", "listPortalComponents", this::listPortalComponents);
        core.serve("PortalService", "getComponentContent", this::getComponentContent);
        core.serve("MultipleCustomize", "getAllBy", this::getAllBy);
    }

    /** Entries for every organisation name none; the others name theirs. */
    private static boolean forOrg(JsonObject o, long orgId) {
        return !o.has("org") || o.get("org").getAsLong() == orgId;
    }

    private static long millis(JsonObject o, String name, long absent) {
        return o.has(name) ? LocalDate.parse(o.get(name).getAsString()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() : absent;
    }

    /** (the organisation's id as text): its banners. */
    private Reply listBannerNews(Call call) throws Exception {
        long orgId;
        try {
            orgId = Long.parseLong(call.str().trim());
        } catch (NumberFormatException e) {
            orgId = call.user().orgId;
        }
        ArrayList<BannerNews> list = new ArrayList<>();
        for (JsonElement e : office.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (forOrg(b, orgId)) {
                BannerNews news = new BannerNews();
                news.setId(b.get("id").getAsLong());
                news.setTitle(Data.text(b, "title"));
                news.setBannerImg(Data.text(b, "image"));
                news.setJumpLink(Data.text(b, "link"));
                list.add(news);
            }
        }
        return Reply.ok().list(list);
    }

    /** The news of a source after the item shown last (0: from the start), as the app's content JSON. */
    private String content(long source, long afterItem, int count) {
        JsonArray items = new JsonArray();
        JsonObject sources = office.getAsJsonObject("portal").getAsJsonObject("sources");
        JsonArray all = sources.has(String.valueOf(source)) ? sources.getAsJsonArray(String.valueOf(source)) : new JsonArray();
        boolean after = afterItem == 0;
        for (JsonElement e : all) {
            if (after && items.size() < count) {
                items.add(e);
            }
            after |= e.getAsJsonObject().get("itemId").getAsLong() == afterItem;
        }
        JsonObject content = new JsonObject();
        content.add("items", items);
        return content.toString();
    }

    /** (org, menu): the organisation's columns, each with its first news. */
    private Reply listPortalComponents(Call call) throws Exception {
        long orgId = call.lng();
        ArrayList<PortalComponent> list = new ArrayList<>();
        for (JsonElement e : office.getAsJsonObject("portal").getAsJsonArray("components")) {
            JsonObject c = e.getAsJsonObject();
            if (forOrg(c, orgId)) {
                PortalComponent p = new PortalComponent();
                p.setName(Data.text(c, "name"));
                p.setType(c.get("type").getAsInt());
                p.setOrderNo(list.size() + 1);
                p.setDataSource(c.get("source").getAsLong());
                p.setShowItemNum(c.get("showItemNum").getAsInt());
                p.setContentType(0);
                p.setContent(content(p.getDataSource(), 0, p.getShowItemNum()));
                p.setMoreAction(Data.text(c, "moreAction"));
                list.add(p);
            }
        }
        return Reply.ok().list(list);
    }

    /** (query: org, source, page size, the item shown last): a page of a column's news. */
    private Reply getComponentContent(Call call) throws Exception {
        ContentQuery query = call.struct(new ContentQuery());
        int count = query.getPageSize() > 0 ? query.getPageSize() : PAGE;
        return Reply.ok().str(content(query.getDataSource(), query.getLastItemId(), count));
    }

    /** (platform, app version, [org]): the entries and adverts in force for these organisations. */
    private Reply getAllBy(Call call) throws Exception {
        call.integer();
        String version = call.str();
        List<Long> orgIds = call.longs();
        long now = System.currentTimeMillis();
        ArrayList<CustomizeCo> list = new ArrayList<>();
        for (JsonElement e : office.getAsJsonArray("adverts")) {
            JsonObject a = e.getAsJsonObject();
            String appVer = Data.text(a, "appVer");
            if ((!a.has("org") || orgIds.contains(a.get("org").getAsLong()))
                    && (appVer.isEmpty() || appVer.equals(version))
                    && millis(a, "begin", 0) <= now && now < millis(a, "end", Long.MAX_VALUE)) {
                CustomizeCo co = new CustomizeCo();
                co.setType(a.get("type").getAsInt());
                co.setAppVer(appVer);
                co.setName(Data.text(a, "name"));
                co.setDescr(Data.text(a, "descr"));
                co.setImgUrl(Data.text(a, "image"));
                co.setAction(Data.text(a, "action"));
                co.setBeginMs(millis(a, "begin", 0));
                co.setEndMs(millis(a, "end", 0));
                co.setExtra((a.has("extra") ? a.get("extra").toString() : "").getBytes(StandardCharsets.UTF_8));
                list.add(co);
            }
        }
        return Reply.ok().list(list);
    }
}
