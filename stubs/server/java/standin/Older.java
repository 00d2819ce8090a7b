/*
 * Stand-in for the app's own backend, which can't be had (README, "The stand-in server"): the
 * older version's JSON services (the com.torberel *ServiceConfig templates), which answer their
 * own JSON without the newer envelope. Payment, charging and SMS routes refuse or list nothing;
 * VIP reads ask to pay first (status 3) unless a test sets vipPaid.
 */
package standin;

import static standin.Routes.find;
import static standin.Routes.now;
import static standin.Routes.parent;
import static standin.StandInServer.page;
import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Older {
    /** VIP reads answer their data instead of "pay first"; set by tests only (StandIn.vipPaid), cleared by reset(). */
    static volatile boolean vipPaid;

    private static final String UTIL = "jsonservices/UtilService.svc/", ACCOUNT = "jsonservices/AccountService.svc/",
            PAYMENT = "jsonservices/PaymentService.svc/", CHARGING = "jsonservices/ChargingService.svc/",
            CARD = "jsonservices/CardChargingService.svc/", FORUM = "webservices/ForumService.svc/",
            LOTTERY = "webservices/LotteryService.svc/", RESULT = "webservices/LotteryResultService.svc/",
            STAT = "webservices/StatisticService.svc/", UTILITY = "webservices/UtilityService.svc/",
            NEWS = "NewsJsonServices/NewsService.svc/";
    /** The values the lottery services take after their own in one comma segment. */
    private static final String APP = "{BusinessPartnerId},{ApplicationPlatformId},{ApplicationId},{PlatformId},{AppKey},{AppVersion}";
    private static final String PAY_FIRST = "Bạn cần nạp xu để sử dụng dịch vụ này";

    private Older() {
    }

    static void addAll(StandInServer s) {
        utilities(s);
        account(s);
        payment(s);
        forum(s);
        lottery(s);
        vip(s);
    }

    /** UtilService, UtilityService and the news service. */
    private static void utilities(StandInServer s) {
        s.add("POST", UTIL + "AppPlatformConfigs_GetUsingPost", object(s, "UtilService/AppPlatformConfigs_GetUsingPost"));
        // The ad state of a device that has not paid for an app without ads: ads shown.
        s.add("POST", UTIL + "Ads_GetInfoPost", r -> {
            JsonElement file = s.file("UtilService/Ads_GetInfoPost", List.of());
            return file != null ? file : json("AdFlag", 1);
        });
        s.add("POST", UTIL + "{AdTypeId}/Ads_GetByAdType", object(s, "UtilService/Ads_GetByAdType", "AdTypeId"));
        s.add("POST", UTIL + "{RequestTime}/{AppKey}/ApplicationLogsPost", r -> response(1, ""));
        s.add("POST", UTIL + "{RequestTime}/{AppKey}/NotifyRegistersPost", r -> response(1, ""));
        // System notices: the newer mailbox's file.
        s.add("POST", UTIL + "{rowAmount}/{pageIndex}/NotifyApps_GetByCustomerPagingUsingPost",
                list(s, "Notify/NotifySys", "mNotifyAppsJsonList", "=android"));
        s.add("GET", UTIL + "NotifyApps_Get/{NotifyAppId},{Identifier},{ApplicationId},{PlatformId},{AppKey},{AppVersion}", r -> {
            JsonElement all = s.file("Notify/NotifySys", List.of("android"));
            JsonObject notice = all != null && all.isJsonArray() ? find(all.getAsJsonArray(), "NotifyAppId", r.p("NotifyAppId")) : null;
            return notice != null ? notice : new JsonObject();
        });
        s.add("GET", UTIL + "AppPlatformFunctions_GetList/{LastUpdate}," + APP, list(s, "UtilService/AppPlatformFunctions_GetList", "FuncJsonList"));
        s.add("POST", UTIL + "ApplicationChargeTypes_GetListByCustomerUsingPost", list(s, "UtilService/ApplicationChargeTypes_GetListByCustomerUsingPost", "listAppChargeType"));
        s.add("POST", UTIL + "{RequestTime}/{AppKey}/CustomerApps_Post", r -> response(0, "Chưa đổi được cách trả phí, vui lòng thử lại sau"));

        s.add("POST", UTILITY + "LotoTypes_GetList", list(s, "UtilityService/LotoTypes_GetList", "mLotoTypesList"));
        s.add("POST", UTILITY + "{RequestTime}/{AppKey}/LotoBookPost", r -> {
            JsonObject row = new JsonObject();
            int type = r.i("LotoTypeId");
            row.add("CustomerId", r.body.get("CustomerId"));
            row.addProperty("LotoTypeId", type);
            row.addProperty("LotoTypeName", type > 0 && type < Routes.LOTO_TYPES.length ? Routes.LOTO_TYPES[type] : "");
            row.addProperty("LotoNumberList", text(r.body, "LotteryNumberList"));
            row.add("BetLotoType", r.body.get("BetLotoType"));
            row.addProperty("DayWinMoney", "0");
            row.addProperty("CreatedDate", now("dd-MM-yyyy"));
            s.stored(Routes.BOOKS).asList().add(0, row);
            return response(1, "Đã lưu vào sổ");
        });
        s.add("POST", UTILITY + "LotoBookTypes_GetListByCustomerId", r -> json("mLotoTypesJsonList", kept(s.stored(Routes.BOOKS), "CustomerId", r.p("CustomerId"))));
        s.add("POST", UTILITY + "{NgaySinhDL}/GetBoiVanTrinhInfo", object(s, "UtilityService/GetBoiVanTrinhInfo", "NgaySinhDL"));
        s.add("POST", UTILITY + "{NgaySinhDL}/GetNguHanhInfo", object(s, "UtilityService/GetNguHanhInfo", "NgaySinhDL"));
        s.add("POST", UTILITY + "Dreams_GetList", list(s, "LotteryTK/Dream", "mDreamsList"));
        s.add("POST", UTILITY + "{RequestInfoDate}/GetGoldAndRateInfoByDate", list(s, "UtilityService/GetGoldAndRateInfoByDate", "mRateMessagesList", "RequestInfoDate"));

        // The older feedback form (Config.COMMENT_INSERT on the host domain): a comment with text is kept.
        s.add("POST", "CommentsInsert", r -> {
            JsonObject comment = r.body.has("mCommentsJson") ? r.body.getAsJsonObject("mCommentsJson") : new JsonObject();
            if (text(comment, "Contents").isBlank()) return json("CommentsInsertResult", new JsonPrimitive("Error: no content"));
            Routes.add(s.stored("Comments"), "CommentId", comment.deepCopy());
            return json("CommentsInsertResult", new JsonPrimitive("Success"));
        });
        // ArticleImp takes the whole answer as the article list (it wraps it in {"Articles": ...} itself).
        ListRead articles = list(s, "NewsService/GetArticlesByCate", "Articles", "CateId");
        s.add("GET", NEWS + "GetArticlesByCate/{CateId},{pageIndex},{rowAmount},{AppId},{Identifier},{Key}", r -> articles.handle(r).getAsJsonObject().get("Articles"));
        s.add("GET", NEWS + "GetArticlesById/{ArticleId},{AppId},{Identifier},{Key}", r -> {
            JsonElement all = s.file("NewsService/GetArticlesByCate", List.of());
            JsonObject article = all != null && all.isJsonArray() ? find(all.getAsJsonArray(), "ArticleId", r.p("ArticleId")) : null;
            JsonArray one = new JsonArray();
            if (article != null) one.add(article);
            return one;
        });
    }

    /** AccountService: the newer program's customers. */
    private static void account(StandInServer s) {
        // Finds the device's customer or makes one; the status carries the customer id.
        s.add("POST", ACCOUNT + "{RequestTime}/{AppKey}/Customers_Initial", r -> {
            JsonObject user = find(s.stored(Routes.USERS), "Identifier", text(r.body, "Identifier"));
            if (user == null) user = Routes.add(s.stored(Routes.USERS), "CustomerId", r.body.deepCopy());
            return response(user.get("CustomerId").getAsInt(), "");
        });
        s.add("POST", ACCOUNT + "Customers_GetInfoUsingPost", r -> {
            JsonObject user = find(s.stored(Routes.USERS), "CustomerId", r.p("CustomerId"));
            return user == null ? new JsonObject() : Routes.shown(user);
        });
        s.add("POST", ACCOUNT + "{RequestTime}/{AppKey}/Customers_UpdateProfile", r -> {
            JsonObject user = find(s.stored(Routes.USERS), "CustomerId", r.p("CustomerId"));
            if (user == null) return response(0, "Không tìm thấy tài khoản");
            for (String field : Routes.PROFILE)
                if (r.body.has(field) && !field.equals("NickName")) user.add(field, r.body.get(field));
            return response(1, "Cập nhật thành công");
        });
        s.add("POST", ACCOUNT + "{RequestTime}/{AppKey}/Customers_UpdateNickName", r -> {
            JsonObject user = find(s.stored(Routes.USERS), "CustomerId", r.p("CustomerId"));
            if (user == null || text(r.body, "NickName").isBlank()) return response(0, "Cập nhật biệt danh không thành công");
            user.addProperty("NickName", text(r.body, "NickName"));
            return response(1, "Cập nhật biệt danh thành công");
        });
    }

    /** Payment, charging and card services: no payment goes through; the logs list only what their data files hold. */
    private static void payment(StandInServer s) {
        s.add("POST", PAYMENT + "SMSPayment_GetListUsingPost", list(s, "PaymentService/SMSPayment_GetList", "mSMSPaymentList"));
        s.add("GET", PAYMENT + "SMSPayment_GetList/{ApplicationId},{PlatformId},{AppKey},{AppVersion}", list(s, "PaymentService/SMSPayment_GetList", "mSMSPaymentList"));
        s.add("POST", PAYMENT + "{PaymentTypeId}/PaymentPromotionTimes_GetByPaymentType", r -> json("PaymentPromotionTimeId", 0));
        s.add("POST", PAYMENT + "{rowAmount}/{pageIndex}/PaymentTransactions_GetByCustomerUsingPost", list(s, "PaymentService/PaymentTransactions_GetByCustomer", "mPayTranJsonList", "CustomerId"));
        s.add("POST", CHARGING + "{rowAmount}/{pageIndex}/CustomerAppChargeLogs_GetByCustomerUsingPost", list(s, "ChargingService/CustomerAppChargeLogs_GetByCustomer", "mCusAppChargLogJsonList", "CustomerId"));
        s.add("POST", CHARGING + "CustomerApps_Charging", r -> response(0, "Tài khoản không đủ xu"));
        s.add("GET", CARD + "CardIssuers_GetList/{Identifier},{appId},{platformId},{uid},{pwd}", list(s, "CardChargingService/CardIssuers_GetList", "CardIssuers_GetListResult"));
        s.add("POST", CARD + "CardCharging", r -> {
            JsonObject refused = new JsonObject();
            refused.addProperty("Status", 0);
            refused.addProperty("Message", "Thẻ không hợp lệ hoặc đã được sử dụng");
            return json("CardChargingResult", refused);
        });
    }

    /** ForumService: the newer program's messages, likes and picks. */
    private static void forum(StandInServer s) {
        // The topic's messages, newest first, each page followed by the replies to its messages.
        s.add("POST", FORUM + "{ParentId}/{rowAmount}/{pageIndex}/Messages_GetByTopicPaging", r -> {
            JsonArray top = new JsonArray(), shown = new JsonArray();
            for (JsonElement e : s.stored(Routes.MESSAGES))
                if (text(e.getAsJsonObject(), "TopicId").equals(r.p("ParentId")) && parent(e.getAsJsonObject()) == 0) top.add(e);
            for (JsonElement e : page(top, r.i("pageIndex"), r.i("rowAmount"), 0)) {
                shown.add(e);
                shown.addAll(replies(s, e.getAsJsonObject()));
            }
            return json("listMessagesJson", shown);
        });
        s.add("POST", FORUM + "{ParentId}/{rowAmount}/{pageIndex}/Messages_GetByParentPaging", r -> {
            JsonObject root = find(s.stored(Routes.MESSAGES), "MessageId", r.p("ParentId"));
            return json("listMessagesJson", root == null ? new JsonArray() : thread(s, root, r));
        });
        // The message standing for the pick list (its post, or one made from the pick), then its replies.
        s.add("POST", FORUM + "{CustomerLotoId}/{rowAmount}/{pageIndex}/Messages_GetReplyByCustomerLoto", r -> {
            JsonObject root = null;
            for (JsonElement e : s.stored(Routes.MESSAGES))
                if (text(e.getAsJsonObject(), "CustomerLotoId").equals(r.p("CustomerLotoId")) && parent(e.getAsJsonObject()) == 0) root = e.getAsJsonObject();
            JsonObject pick = find(s.stored(Routes.PICKS), "CustomerLotoId", r.p("CustomerLotoId"));
            if (root == null && pick != null) {
                root = new JsonObject();
                root.addProperty("CustomerLotoId", r.i("CustomerLotoId"));
                root.add("CustomerId", pick.get("CustomerId"));
                root.addProperty("Author", text(pick, "CustomerNick"));
                root.addProperty("MessageContent", text(pick, "LotoList"));
                root.addProperty("LotoList", text(pick, "LotoList"));
                Routes.post(s, root);
            }
            return json("listMessagesJson", root == null ? new JsonArray() : thread(s, root, r));
        });
        // A message; numbers sent with it (LotoArr) are also the customer's pick list of the day.
        s.add("POST", FORUM + "{RequestTime}/{AppKey}/MessagesPost", r -> {
            if (text(r.body, "MessageContent").isBlank()) return response(0, "Vui lòng nhập nội dung");
            JsonObject message = r.body.deepCopy();
            JsonElement loto = message.remove("LotoArr");
            if (loto != null && loto.isJsonObject() && !text(loto.getAsJsonObject(), "LotoList").isBlank()) {
                JsonObject pick = loto.getAsJsonObject();
                pick.addProperty("PlayDate", now("dd/MM/yyyy"));
                pick.addProperty("CustomerNick", text(message, "Author"));
                message.addProperty("CustomerLotoId", Routes.add(s.stored(Routes.PICKS), "CustomerLotoId", pick).get("CustomerLotoId").getAsInt());
            }
            Routes.post(s, message);
            return response(1, "Gửi bình luận thành công");
        });
        s.add("POST", FORUM + "{RequestTime}/{AppKey}/MessageLikesPost", r -> {
            JsonObject message = find(s.stored(Routes.MESSAGES), "MessageId", r.p("MessageId"));
            if (message == null) return response(0, "Không tìm thấy bình luận");
            for (JsonElement e : s.stored(Routes.LIKES))
                if (text(e.getAsJsonObject(), "MessageId").equals(r.p("MessageId")) && text(e.getAsJsonObject(), "CustomerId").equals(r.p("CustomerId")))
                    return response(0, "Bạn đã thích bình luận này");
            JsonObject like = r.body.deepCopy();
            like.addProperty("LikeTime", now("dd/MM/yyyy HH:mm"));
            Routes.add(s.stored(Routes.LIKES), "MessageLikeId", like);
            message.addProperty("LikeCounter", message.has("LikeCounter") ? message.get("LikeCounter").getAsInt() + 1 : 1);
            return response(1, "Thành công");
        });
        // Forum replies to the customer: the newer mailbox's file.
        s.add("POST", FORUM + "{rowAmount}/{pageIndex}/NotifyMessages_GetByCustomerPaging", list(s, "Notify/NotifyForumPaging", "listNotifyMessagesJson", "CustomerId"));
        s.add("POST", FORUM + "{rowAmount}/{pageIndex}/CustomerLotos_GetByCustomerPaging",
                r -> json("listCustomerLotosJson", page(kept(s.stored(Routes.PICKS), "CustomerId", r.p("CustomerId")), r.i("pageIndex"), r.i("rowAmount"), 0)));
        // A search gives the nick as a request parameter (spaces written %20).
        s.add("POST", FORUM + "{PlayDate}/{rowAmount}/{pageIndex}/CustomerLotos_GetListByPlayDate", r -> {
            String nick = param(r, "CustomerNick");
            JsonArray day = new JsonArray();
            for (JsonElement e : s.stored(Routes.PICKS))
                if (sameDay(day(r.p("PlayDate")), text(e.getAsJsonObject(), "PlayDate"))
                        && (nick == null || text(e.getAsJsonObject(), "CustomerNick").equalsIgnoreCase(nick.replace("%20", " ")))) day.add(e);
            return json("listCustomerLotosJson", page(day, r.i("pageIndex"), r.i("rowAmount"), 0));
        });
        // How many of the day's picks hold each number 00..99.
        s.add("POST", FORUM + "{PlayDate}/{rowAmount}/{pageIndex}/CustomerChoiceLotos_GetTopLoto", r -> {
            LocalDate day = day(r.p("PlayDate"));
            return json("listCustomerChoiceLotos", Routes.topLotos(s.stored(Routes.PICKS), playDate -> sameDay(day, playDate)));
        });
        for (String kind : new String[]{"GetPaging", "GetListPaging", "GetByNick"})
            s.add("POST", FORUM + "{bdate}/{edate}/" + (kind.equals("GetByNick") ? "{CustomerNick}/" : "") + "{rowAmount}/{pageIndex}/CustomerLotoPoints_" + kind, r -> points(s, r));
    }

    /** The period's reputation rows (the newer program's file), with the customer's own row and its place. */
    private static JsonObject points(StandInServer s, StandInServer.Request r) throws IOException {
        JsonElement file = s.file("LotteryCustomerLoto/CustomerLotoPoints_GetListPaging", List.of(r.p("bdate"), r.p("edate")));
        JsonArray rows = file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray(), shown = new JsonArray();
        JsonObject answer = new JsonObject();
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (text(row, "CustomerId").equals(r.p("CustomerId"))) {
                JsonObject mine = row.deepCopy();
                mine.addProperty("CustomerLotoPointId", i + 1);
                answer.add("mCustomerLotoPoint", mine);
            }
            if (r.p("CustomerNick") == null || text(row, "CustomerNick").toLowerCase(Locale.ROOT).contains(r.p("CustomerNick").toLowerCase(Locale.ROOT)))
                shown.add(row);
        }
        answer.add("listCustomerLotoPoints", page(shown, r.i("pageIndex"), r.i("rowAmount"), 0));
        answer.addProperty("PrizeDesc", "");
        return answer;
    }

    /** LotteryService and LotteryResultService: GET, their values in one comma segment; draws from the newer program's files. */
    private static void lottery(StandInServer s) {
        s.add("GET", LOTTERY + "GetLotteryListLatest/{LotteryGroupId}," + APP, list(s, "LotteryService/GetLotteryListLatest", "mViewLotteriesList", "LotteryGroupId"));
        s.add("GET", LOTTERY + "GetLotteryByDate/{ddmmyyyy}," + APP, list(s, "LotteryService/GetLotteryByDate", "mViewLotteriesList", "ddmmyyyy"));
        s.add("GET", LOTTERY + "GetLotteryList/" + APP, list(s, "LotteryService/GetLotteryList", "mViewLotteriesList"));
        s.add("GET", RESULT + "GetLotteryMsgLiveByGroup/{LotteryGroupId}," + APP, list(s, "LotteryKQ/GroupLive", "mLotMsgList", "LotteryGroupId"));
        s.add("GET", RESULT + "GetLotteryMsgByGroupAndDate/{LotteryGroupId},{ddmmyyyy}," + APP,
                r -> json("mLotMsgList", onDay(s.file("LotteryKQ/GroupResultPaging", List.of(r.p("LotteryGroupId"))), r.p("ddmmyyyy"))));
        s.add("GET", RESULT + "GetLotteryMsgByLotteryIdAndDate/{LotteryId},{ddmmyyyy}," + APP, r -> {
            JsonArray day = onDay(s.file("LotteryKQ/LotteryResultPaging", List.of(r.p("LotteryId"))), r.p("ddmmyyyy"));
            return day.isEmpty() ? new JsonObject() : day.get(0);
        });
        s.add("GET", RESULT + "GetLotteryMsgByLotteryIdPaging/{LotteryId},{PageIndex},{RowAmount}," + APP,
                list(s, "LotteryKQ/LotteryResultPaging", "mLotMsgList", "LotteryId").paged("PageIndex", "RowAmount"));
    }

    /** StatisticService: the VIP statistics, bridges and reference sheets. */
    private static void vip(StandInServer s) {
        String[][] reads = {
                {"{Lottery}/{LoaiCau}/{IsXemLai}/TKCauXoSo", "Lottery", "LoaiCau", "IsXemLai"},
                {"{Lottery}/{LoaiCau}/{IsXemLai}/TKCau", "Lottery", "LoaiCau", "IsXemLai"},
                {"{Lottery}/{Loto}/{Pos1}/{Pos2}/{TimeLife}/{IsXemLai}/{LoaiCau}/TKCauChiTiet", "Lottery", "Loto", "Pos1", "Pos2"},
                {"{NgayXem}/TKCauGetCoupleLifeTypes"},
                {"{Lottery}/{Loto}/{IsXemLai}/TKCauXoSoByLoto", "Lottery", "Loto", "IsXemLai"},
                {"{Lottery}/{Loto}/{Pos1}/{Pos2}/{TimeLife}/{IsXemLai}/TKCauXoSoChiTiet", "Lottery", "Loto", "Pos1", "Pos2"},
                {"{Loto}/{PageSize}/{PageNumber}/TKLTMBTheoChuKy", "Loto"},
                {"{IsXemLai}/TKLTMBSapDenChuKyVe", "IsXemLai"},
                {"{SoLanQuay}/TKLTMBLotoGanCucDai", "SoLanQuay"},
                {"{Lottery}/{IsXemLai}/TKCauXoSoNhieuCau", "Lottery", "IsXemLai"},
                {"{SoLanQuay}/{IsXemLai}/TKLTMBCoTheVeSoVoiChuKyCucDai", "SoLanQuay", "IsXemLai"},
                {"TKLTMBNgayNayNamXua"},
                {"{LotteryId}/{ReqDate}/ThamKhaoXSMB", "LotteryId"},
                {"{LotteryGroupId}/{ReqDate}/ThamKhaoXSMN", "LotteryGroupId"}};
        for (String[] read : reads) {
            String base = "StatisticService/" + read[0].substring(read[0].lastIndexOf('/') + 1);
            List<String> keys = List.of(read).subList(1, read.length);
            s.add("POST", STAT + read[0], r -> {
                if (!vipPaid) return status(3, PAY_FIRST);
                List<String> values = new ArrayList<>();
                for (String k : keys) values.add(r.p(k));
                JsonElement file = s.file(base, values);
                return file != null ? file : status(1, "Không có dữ liệu");
            });
        }
    }

    /**
     * A VIP answer with no data: the status in each form the VIP readers take it (JsonResponse,
     * ChargingResult, MsgResponse), beside the empty fields they read before it.
     */
    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject(), detail = new JsonObject();
        o.addProperty("DuLieuChoNgay", "");
        o.addProperty("LoaiCau", 0);
        o.addProperty("LotteryId", 0);
        o.addProperty("TenLoaiCau", "");
        o.add("JsonResponse", response(status, message));
        o.add("ChargingResult", response(status, message));
        JsonObject reply = new JsonObject();
        reply.addProperty("ReVal", status);
        reply.addProperty("Msg", message);
        o.addProperty("StrHTML", "");
        o.add("MsgResponse", reply);
        detail.addProperty("StrHTML", "");
        detail.add("MsgResponse", reply);
        o.add("TKCauXoSoChiTietResult", detail);
        for (String list : new String[]{"ItemsResponse", "ResultResponse", "ThamkhaoMNContentsList", "listJsonCauXoso"})
            o.add(list, new JsonArray());
        return o;
    }

    // ---- helpers

    /** The older plain answer: {"status":..,"resultmsg":..}. */
    static JsonObject response(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("resultmsg", message);
        return o;
    }

    private static JsonObject json(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, (Number) value);
        return o;
    }

    /** The data file named by base and the values of keys ("=x" stands for the value x), or {}. */
    private static StandInServer.Handler object(StandInServer s, String base, String... keys) {
        return r -> {
            JsonElement file = s.file(base, values(r, keys));
            return file != null ? file : new JsonObject();
        };
    }

    private static ListRead list(StandInServer s, String base, String key, String... keys) {
        return new ListRead(s, base, key, keys);
    }

    /** A list from a data file as {key: [...]}, paged by pageIndex (from 0) and rowAmount when the call gives them. */
    private static final class ListRead implements StandInServer.Handler {
        private final StandInServer s;
        private final String base, key;
        private final String[] keys;
        private String index = "pageIndex", size = "rowAmount";

        ListRead(StandInServer s, String base, String key, String[] keys) {
            this.s = s;
            this.base = base;
            this.key = key;
            this.keys = keys;
        }

        ListRead paged(String index, String size) {
            this.index = index;
            this.size = size;
            return this;
        }

        @Override
        public JsonElement handle(StandInServer.Request r) throws IOException {
            JsonElement file = s.file(base, values(r, keys));
            JsonArray items = file != null && file.isJsonArray() ? file.getAsJsonArray() : new JsonArray();
            return json(key, r.p(index) == null ? items : page(items, r.i(index), r.i(size), 0));
        }
    }

    private static List<String> values(StandInServer.Request r, String[] keys) {
        List<String> values = new ArrayList<>();
        for (String k : keys) {
            String v = k.startsWith("=") ? k.substring(1) : r.p(k);
            if (v == null || v.isEmpty()) break;
            values.add(v);
        }
        return values;
    }

    /** The value of a request's named parameter (ParamsList: pname, pvalue), or null. */
    private static String param(StandInServer.Request r, String name) {
        if (r.body.has("ParamsList") && r.body.get("ParamsList").isJsonArray())
            for (JsonElement e : r.body.getAsJsonArray("ParamsList"))
                if (e.isJsonObject() && text(e.getAsJsonObject(), "pname").equals(name)) return text(e.getAsJsonObject(), "pvalue");
        return null;
    }

    private static JsonArray kept(JsonArray items, String field, String value) {
        JsonArray kept = new JsonArray();
        for (JsonElement e : items)
            if (text(e.getAsJsonObject(), field).equals(value)) kept.add(e);
        return kept;
    }

    /** The message, then its replies, one page of them. */
    private static JsonArray thread(StandInServer s, JsonObject root, StandInServer.Request r) throws IOException {
        JsonArray thread = new JsonArray();
        thread.add(root);
        thread.addAll(replies(s, root));
        return page(thread, r.i("pageIndex"), r.i("rowAmount"), 0);
    }

    private static JsonArray replies(StandInServer s, JsonObject message) throws IOException {
        JsonArray replies = new JsonArray();
        for (JsonElement e : s.stored(Routes.MESSAGES))
            if (parent(e.getAsJsonObject()) == message.get("MessageId").getAsInt()) replies.add(e);
        return replies;
    }

    /** The draws of a list file whose CrDateTime falls on the day (ddMMyyyy). */
    private static JsonArray onDay(JsonElement file, String ddmmyyyy) {
        JsonArray day = new JsonArray();
        if (file != null && file.isJsonArray())
            for (JsonElement e : file.getAsJsonArray())
                if (sameDay(day(ddmmyyyy), text(e.getAsJsonObject(), "CrDateTime"))) day.add(e);
        return day;
    }

    /** A day written ddMMyyyy, or as StandInServer.date reads it. */
    private static LocalDate day(String text) {
        if (text != null && text.matches("\\d{8}"))
            return LocalDate.of(Integer.parseInt(text.substring(4)), Integer.parseInt(text.substring(2, 4)), Integer.parseInt(text.substring(0, 2)));
        return StandInServer.date(text);
    }

    private static boolean sameDay(LocalDate day, String text) {
        return day != null && day.equals(StandInServer.date(text));
    }
}
