/*
 * Stand-in for the app's own backend, which can't be had (README, "The stand-in server"): the
 * routes of the app's Retrofit services (apiimps.*), and the writes it keeps in memory.
 */
package standin;

import static standin.StandInServer.date;
import static standin.StandInServer.fail;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;
import static standin.StandInServer.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class Routes {
    /** Gson names of the user name and the password hash (MD5 from the app) in CustomersJson. */
    static final String NAME = "CustomerName", PASSWORD = "Password";
    static final String[] PROFILE = {"NickName", "FullName", "DateOfBirth", "Mobile", "Mail", "ProvinceId"};
    /** LotoTypeId 1..6 as AddLotoActivity sends them (spinner position + 1). */
    static final String[] LOTO_TYPES = {"", "Loto", "Dac biet", "Xien 2", "Bach thu", "Xien 3", "Xien 4"};
    /** Stored collections, named like the route that reads them. */
    static final String USERS = "Customers", BOOKS = "LotoBook/LotoBookTypes_GetListByCustomerId",
            PICKS = "LotteryCustomerLoto/CustomerLotos_GetListByPlayDate", MESSAGES = "LotteryForum/Messages_GetByTopic",
            LIKES = "LotteryForum/MessageLikesPost";
    private static final String KQ = "LotteryKQ/", TK = "LotteryTK/", SC = "LotterySC/";

    private Routes() {
    }

    static void addAll(StandInServer s) {
        results(s);
        statistics(s);
        soiCau(s);
        account(s);
        customerLoto(s);
        loKet(s);
        forum(s);
        s.add("GET", "Article/ByCate/{CateId}/{PageIndex}/{PageSize}", s.read("Article/ByCate", "CateId").pageInside("ArticleList").page(1));
        s.add("GET", "Article/Detail/{ArticleId}", s.read("Article/Detail", "ArticleId"));
        s.add("GET", TK + "Dream/{PageIndex}/{PageSize}", s.read(TK + "Dream").list().page(1));
        s.add("GET", "Utils/NguHanh/{BirthDay}/{DateView}", s.read("Utils/NguHanh", "BirthDay", "DateView"));
    }

    /** LotMsgService and VietlotService. */
    private static void results(StandInServer s) {
        s.add("GET", KQ + "HomeFunction/{Platform}/{AppVersion}", s.read(KQ + "HomeFunction", "Platform"));
        s.add("GET", KQ + "OpenByWeekDay/{DayOfWeek}/{LotteryGroupId}", s.read(KQ + "OpenByWeekDay", "LotteryGroupId", "DayOfWeek").list());
        s.add("GET", KQ + "OpenNewest/{LotteryGroupId}", s.read(KQ + "OpenNewest", "LotteryGroupId").list());
        s.add("GET", KQ + "OpenByDay/{LotteryDate}/{LotteryGroupId}", s.read(KQ + "OpenByDay", "LotteryGroupId", "LotteryDate").list());
        s.add("GET", KQ + "GroupResultPaging/{LotteryGroupId}/{PageIndex}/{PageSize}", s.read(KQ + "GroupResultPaging", "LotteryGroupId").list().page(1));
        s.add("GET", KQ + "LotteryResultPaging/{LotteryId}/{PageIndex}/{PageSize}", s.read(KQ + "LotteryResultPaging", "LotteryId").list().page(1));
        s.add("GET", KQ + "GroupLive/{LotteryGroupId}", s.read(KQ + "GroupLive", "LotteryGroupId").list());
        s.add("GET", KQ + "ByGroupId/{LotteryGroupId}/{LotteryDate}/{MoveStep}", s.read(KQ + "GroupResultPaging", "LotteryGroupId").list().some().date("LotteryDate", "CrDateTime"));
        s.add("GET", KQ + "ById/{LotteryId}/{LotteryDate}/{MoveStep}", s.read(KQ + "LotteryResultPaging", "LotteryId").first().date("LotteryDate", "CrDateTime"));
        s.add("GET", KQ + "MessageData/{LotteryId}/{Option}", s.read(KQ + "MessageData", "LotteryId"));
        // The group's draws (GroupResultPaging) grouped by day.
        StandInServer.Read draws = s.read(KQ + "GroupResultPaging", "LotteryGroupId").list();
        s.add("GET", KQ + "PageGroup/{LotteryGroupId}/{PageIndex}/{PageSize}", r -> {
            JsonArray groups = new JsonArray();
            JsonObject group = null;
            LocalDate day = null;
            JsonObject all = draws.handle(r).getAsJsonObject();
            if (!all.has("Data") || !all.get("Data").isJsonArray()) return all;
            for (JsonElement e : all.getAsJsonArray("Data")) {
                String at = text(e.getAsJsonObject(), "CrDateTime");
                if (group == null || !Objects.equals(day, date(at))) {
                    group = new JsonObject();
                    group.addProperty("LotteryGroupId", r.i("LotteryGroupId"));
                    group.addProperty("LotteryDate", at);
                    group.add("lLotteryResult", new JsonArray());
                    groups.add(group);
                    day = date(at);
                }
                group.getAsJsonArray("lLotteryResult").add(e);
            }
            return ok(page(groups, r.i("PageIndex"), r.i("PageSize"), 1));
        });

        s.add("GET", KQ + "Page", s.read(KQ + "Page", "LotteryName").list().page(1));
        // The draw of that date, else the nearest before it (VietlottByDateActivity names the day it shows).
        s.add("GET", KQ + "ByName/{lotteryName}/{lotteryDate}/{moveStep}", s.read(KQ + "Page", "lotteryName").first().range("", "lotteryDate", "CrDateTime"));
        s.add("GET", "LotteryKQMax3D/Page", s.read("LotteryKQMax3D/Page").list().page(1).date("LotteryDate", "OpenDateTime"));
        s.add("GET", KQ + "KenoPage/{PageIndex}/{PageSize}", s.read(KQ + "KenoPage").list().page(1));
        s.add("GET", KQ + "KenoDetail/{RollingNo}", s.read(KQ + "KenoPage").first().match("RollingNo", "RollingNo"));
        s.add("GET", KQ + "SearchKeno/{PageIndex}/{PageSize}", s.read(KQ + "KenoPage").list().page(1).match("RollingNo", "RollingNo").date("Date", "OpenDateTime"));
    }

    /** LotoStatisticsService: files named by the parameters, dates last. */
    private static void statistics(StandInServer s) {
        s.add("GET", SC + "LotoChuKy/{LotoNumber}/{PageSize}/{PageNumber}", s.read(SC + "LotoChuKy", "LotoNumber").list().page(0, "PageNumber", "PageSize"));
        s.add("GET", SC + "LotoChuKyVeCao/{Solanquayxemlai}", s.read(SC + "LotoChuKyVeCao", "Solanquayxemlai"));
        s.add("GET", SC + "LotoChuKyVeCaoMax/{Solanquay}/{Solanquayxemlai}", s.read(SC + "LotoChuKyVeCaoMax", "Solanquay", "Solanquayxemlai"));
        s.add("GET", SC + "LotoGanMax/{Solanquay}", s.read(SC + "LotoGanMax", "Solanquay").list());
        s.add("GET", TK + "DBNamXua/{ViewDate}", s.read(TK + "DBNamXua", "ViewDate").list());
        s.add("GET", TK + "DBTungNgay/{LotteryId}/{DayOfWeekId}/{DateFrom}/{DateEnd}", s.read(TK + "DBTungNgay", "LotteryId", "DayOfWeekId").list().range("DateFrom", "DateEnd", "DateName"));
        s.add("GET", TK + "GanDBTongDauDuoi/{LotteryId}/{DateOpen}", s.read(TK + "GanDBTongDauDuoi", "LotteryId", "DateOpen"));
        s.add("GET", TK + "LauChuaVeItNhieu/{LotteryId}/{NumberRoll}", s.read(TK + "LauChuaVeItNhieu", "LotteryId", "NumberRoll"));
        s.add("GET", TK + "LoGanLotoCapLoto/{LotteryId}/{DateRequest}", s.read(TK + "LoGanLotoCapLoto", "LotteryId", "LanQuay", "DateRequest"));
        s.add("GET", TK + "LoGanLotoCapLoto_LanQuay/{LotteryId}/{DateRequest}/{LanQuay}", s.read(TK + "LoGanLotoCapLoto", "LotteryId", "LanQuay", "DateRequest"));
        s.add("GET", TK + "LookupLoto/{LotteryId}/{FrDateTime}/{ToDateTime}/{NumberList}", s.read(TK + "LookupLoto", "LotteryId", "NumberList").list().range("FrDateTime", "ToDateTime", "OpenPrizeDate"));
        s.add("GET", TK + "Loto0099/{LotteryId}/{NumberRoll}/{PrizeType}", s.read(TK + "Loto0099", "LotteryId", "NumberRoll", "PrizeType").list());
        s.add("GET", TK + "TKLotoNgayNayNamXuaDBAndLoto/{lotteryId}/{dd}/{mm}", s.read(TK + "TKLotoNgayNayNamXuaDBAndLoto", "lotteryId", "mm", "dd"));
        s.add("GET", TK + "TKDBTheoNam/{lotteryId}/{yyyy}", s.read(TK + "TKDBTheoNam", "lotteryId", "yyyy").list());
        s.add("GET", TK + "TKDBTheoThang/{lotteryId}/{yyyy}/{mm}", s.read(TK + "TKDBTheoThang", "lotteryId", "yyyy", "mm").list());
        s.add("GET", TK + "TKLotoNgayNayNamXua/{lotteryId}/{special}/{dd}/{mm}", s.read(TK + "TKLotoNgayNayNamXua", "lotteryId", "special", "mm", "dd").list());
        s.add("GET", TK + "TanSuatCapLoto/{LotteryId}/{LotteryGroupId}/{RollNumber}", s.read(TK + "TanSuatCapLoto", "LotteryId", "LotteryGroupId", "RollNumber").list());
        s.add("GET", TK + "TanSuatDauDuoi/{LotteryId}/{NumberRoll}", s.read(TK + "TanSuatDauDuoi", "LotteryId", "NumberRoll"));
        s.add("GET", TK + "TongDauDuoiNgay/{TypeName}/{LotteryId}/{LotteryGroupId}/{DateFrom}/{DateEnd}", s.read(TK + "TongDauDuoiNgay", "TypeName", "LotteryId", "LotteryGroupId").list().range("DateFrom", "DateEnd", "DateTimeName"));
        s.add("GET", TK + "VeItNhieuDayChiNameMB/{NumberRoll}/{DayChiName}", s.read(TK + "VeItNhieuDayChiNameMB", "NumberRoll", "DayChiName"));
        s.add("GET", TK + "VeItNhieuDayOfWeekMB/{NumberRoll}/{DayOfWeek}", s.read(TK + "VeItNhieuDayOfWeekMB", "NumberRoll", "DayOfWeek"));
        s.add("GET", TK + "TKGiaiDBNgayMai/{lotteryId}/{date}", s.read(TK + "TKGiaiDBNgayMai", "lotteryId", "date"));
        s.add("GET", TK + "TKHaiSoCuoiGiaiDB/{lotteryId}/{date}", s.read(TK + "TKHaiSoCuoiGiaiDB", "lotteryId", "date"));
        s.add("GET", TK + "TKTanSuatLoto/{lotteryId}/{date}/{numOfRoll}", s.read(TK + "TKTanSuatLoto", "lotteryId", "numOfRoll", "date"));
        for (String name : new String[]{"TKTanXuatMega", "TKKenoDauDuoi", "TKKenoItNhieu", "TKKenoLonNho", "TKKenoChanLe", "TKMegaChanLe"})
            s.add("GET", TK + name, s.read(TK + name, "rollingNos", "dateFrom", "dateTo"));
        s.add("GET", TK + "TKTanXuatMegaNgay", s.read(TK + "TKTanXuatMegaNgay", "rollingNos", "dateFrom", "dateTo").list());
        s.add("GET", TK + "TKMegaBieuDoJackpot", s.read(TK + "TKMegaBieuDoJackpot", "rollingNos").list().range("dateFrom", "dateTo", "Date"));
        s.add("GET", TK + "TKDauDuoiTongGiaiDB", s.read(TK + "TKDauDuoiTongGiaiDB", "lotteryId", "lotteryGroupId", "rollingNos"));
    }

    /** SoiCauService. */
    private static void soiCau(StandInServer s) {
        s.add("GET", SC + "NhieuCau/{Solanquayxemlai}/{LotteryId}", s.read(SC + "NhieuCau", "LotteryId", "Solanquayxemlai"));
        s.add("GET", SC + "Province/{Solanquayxemlai}/{LotteryId}", s.read(SC + "Province", "LotteryId", "Solanquayxemlai"));
        s.add("GET", SC + "MienBacByType/{Solanquayxemlai}/{TypeCau}", s.read(SC + "MienBacByType", "TypeCau", "Solanquayxemlai"));
        s.add("GET", SC + "TKCauByLoto/{LotteryId}/{Loto}/{Solanquayxemlai}", s.read(SC + "TKCauByLoto", "LotteryId", "Loto", "Solanquayxemlai"));
        s.add("GET", SC + "MienBacChiTietByType/{Loto}/{PositionOne}/{PositionTwo}/{LifeTime}/{Solanquayxemlai}/{TypeCau}",
                s.read(SC + "MienBacChiTietByType", "TypeCau", "Loto", "PositionOne", "PositionTwo", "LifeTime", "Solanquayxemlai"));
        s.add("GET", SC + "CauChiTiet/{LotteryId}/{Loto}/{PositionOne}/{PositionTwo}/{LifeTime}/{Solanquayxemlai}",
                s.read(SC + "CauChiTiet", "LotteryId", "Loto", "PositionOne", "PositionTwo", "LifeTime", "Solanquayxemlai"));
        s.add("GET", SC + "ThamKhaoMB/{DateView}", s.read(SC + "ThamKhaoMB", "DateView"));
        s.add("GET", SC + "ThamKhaoTN/{LotteryGroupId}/{DateView}", s.read(SC + "ThamKhaoTN", "LotteryGroupId", "DateView"));
    }

    /** AccountService: users, the loto notebook and the mailboxes. */
    private static void account(StandInServer s) {
        s.add("POST", "Customers/Initial", r -> {
            JsonObject user = find(s.stored(USERS), "Identifier", text(r.data(), "Identifier"));
            return ok(shown(user != null ? user : add(s.stored(USERS), "CustomerId", r.data().deepCopy())));
        });
        s.add("POST", "Customers/Login", r -> {
            JsonObject user = find(s.stored(USERS), NAME, text(r.data(), NAME));
            boolean same = user != null && !text(user, PASSWORD).isEmpty() && text(user, PASSWORD).equalsIgnoreCase(text(r.data(), PASSWORD));
            // An account (name and password) is past the device check that MainActivity's login gate asks for.
            if (same) user.addProperty("NotIdentifierChecked", 1);
            return same ? ok(shown(user), "Đăng nhập thành công") : fail("Tên đăng nhập hoặc mật khẩu không đúng");
        });
        s.add("POST", "Customers/Regist", r -> {
            if (text(r.data(), NAME).isBlank() || text(r.data(), PASSWORD).isEmpty()) return fail("Vui lòng nhập tên đăng nhập và mật khẩu");
            if (find(s.stored(USERS), NAME, text(r.data(), NAME)) != null) return fail("Tên đăng nhập đã tồn tại");
            JsonObject user = r.data().deepCopy();
            user.addProperty("NotIdentifierChecked", 1);
            return ok(shown(add(s.stored(USERS), "CustomerId", user)), "Đăng ký thành công");
        });
        s.add("POST", "Customers/ForgotPass", r -> find(s.stored(USERS), NAME, text(r.data(), NAME)) == null && find(s.stored(USERS), "Mail", text(r.data(), "Mail")) == null
                ? fail("Không tìm thấy tài khoản") : ok(new JsonPrimitive(""), "Yêu cầu cấp lại mật khẩu đã được ghi nhận"));
        s.add("POST", "Customers/OpenLogin", r -> fail("Chưa hỗ trợ đăng nhập bằng Google hoặc Facebook"));
        s.add("POST", "Customers/GetInfo", r -> {
            JsonObject user = find(s.stored(USERS), "CustomerId", r.p("CustomerId"));
            return user == null ? fail("Không tìm thấy tài khoản") : ok(shown(user));
        });
        s.add("POST", "Customers/Update", r -> {
            JsonObject user = find(s.stored(USERS), "CustomerId", r.p("CustomerId"));
            if (user == null) return fail("Không tìm thấy tài khoản");
            for (String field : PROFILE)
                if (r.data().has(field)) user.add(field, r.data().get(field));
            return ok(shown(user), "Cập nhật thành công");
        });
        s.add("POST", "Customers/UpdateNickName", r -> {
            JsonObject user = find(s.stored(USERS), "CustomerId", r.p("CustomerId"));
            if (user == null || text(r.data(), "NickName").isBlank()) return fail("Cập nhật biệt danh không thành công");
            user.addProperty("NickName", text(r.data(), "NickName"));
            return ok(new JsonPrimitive(text(r.data(), "NickName")), "Cập nhật biệt danh thành công");
        });
        s.add("POST", "Customers/ChangePassword", r -> {
            JsonObject user = find(s.stored(USERS), "CustomerId", r.p("CustomerId"));
            if (user == null || !text(user, PASSWORD).equalsIgnoreCase(r.p("CurrentPass"))) return fail("Mật khẩu hiện tại không đúng");
            user.addProperty(PASSWORD, r.p("NewPass"));
            return ok(new JsonPrimitive(""), "Đổi mật khẩu thành công");
        });

        s.add("GET", "LotoBook/LotoBookTypes_GetListByCustomerId/{CustomerId}/{PageIndex}", s.read(BOOKS).stored().list().match("CustomerId", "CustomerId").page(1));
        s.add("POST", "LotoBook/LotoBookPost", r -> {
            JsonObject row = new JsonObject();
            int type = r.i("LotoTypeId");
            row.add("CustomerId", r.data().get("CustomerId"));
            row.addProperty("LotoTypeId", type);
            row.addProperty("LotoTypeName", type > 0 && type < LOTO_TYPES.length ? LOTO_TYPES[type] : "");
            row.addProperty("LotoNumberList", text(r.data(), "LotteryNumberList"));
            row.add("BetLotoType", r.data().get("BetLotoType"));
            row.addProperty("DayWinMoney", "0");
            row.addProperty("CreatedDate", now("dd-MM-yyyy"));
            s.stored(BOOKS).asList().add(0, row);
            return ok(new JsonPrimitive(""), "Đã lưu vào sổ");
        });
        s.add("GET", "Notify/NotifyForumPaging/{CustomerId}/{PageIndex}", s.read("Notify/NotifyForumPaging", "CustomerId").list().page(0));
        s.add("GET", "Notify/NotifySys/{Platform}/{PageIndex}", s.read("Notify/NotifySys", "Platform").list().page(0));
    }

    /** LotteryCustomerLotoService: picks (so ket) and reputation points. */
    private static void customerLoto(StandInServer s) {
        String lcl = "LotteryCustomerLoto/", points = lcl + "CustomerLotoPoints_GetListPaging";
        s.add("GET", lcl + "CustomerLotos_GetListByPlayDate/{PlayDate}/{PageIndex}/{CustomerId}",
                s.read(PICKS).stored().list().match("CustomerId", "CustomerId").date("PlayDate", "PlayDate").page(0));
        s.add("POST", lcl + "CustomerLotos_GetByCustomerPaging_Post", s.read(PICKS).stored().list().match("CustomerId", "CustomerId").page(0));
        s.add("POST", "LotteryForum/CustomerLotosPost", r -> {
            JsonObject pick = r.data().deepCopy();
            pick.addProperty("PlayDate", now("dd/MM/yyyy"));
            return ok(add(s.stored(PICKS), "CustomerLotoId", pick), "Gửi số thành công");
        });
        // How many of the day's picks hold each number 00..99.
        s.add("GET", lcl + "CustomerChoiceLotos_GetTopLoto/{PlayDate}/0", r -> {
            LocalDate day = date(r.p("PlayDate"));
            return ok(topLotos(s.stored(PICKS), playDate -> day == null || day.equals(date(playDate))));
        });
        // The customer's row of the period's list, with its place in the list (from 1) as CustomerLotoPointId, which the screens show as the rank.
        StandInServer.Read period = s.read(points, "BDate", "EDate").list();
        s.add("GET", lcl + "CustomerLotoPoints_GetCustomerRank/{BDate}/{EDate}/{CustomerId}", r -> {
            JsonObject all = period.handle(r).getAsJsonObject();
            JsonArray rows = all.has("Data") && all.get("Data").isJsonArray() ? all.getAsJsonArray("Data") : new JsonArray();
            for (int i = 0; i < rows.size(); i++)
                if (text(rows.get(i).getAsJsonObject(), "CustomerId").equals(r.p("CustomerId"))) {
                    JsonObject row = rows.get(i).getAsJsonObject().deepCopy();
                    row.addProperty("CustomerLotoPointId", i + 1);
                    return ok(row);
                }
            return all.has("Status") && all.get("Status").getAsInt() != 1 ? all : fail("Không có dữ liệu");
        });
        s.add("GET", lcl + "CustomerLotoPoints_GetListPaging/{BDate}/{EDate}/{PageIndex}", s.read(points, "BDate", "EDate").list().page(0));
    }

    /** LotteryLoKetService: posts kept per kind; reports count them. */
    private static void loKet(StandInServer s) {
        for (String kind : new String[]{"GuessLotos", "XienLotos"}) {
            String posts = "LotteryLoKet/" + kind + "_Post";
            s.add("GET", "LotteryLoKet/" + kind + "_Report/{LotteryId}/{LotoType}", r -> ok(report(s.stored(posts), r, null)));
            s.add("POST", posts + "/{ViewResultOnly}", r -> {
                if (r.i("ViewResultOnly") == 0) s.stored(posts).asList().add(0, r.data().deepCopy());
                return ok(report(s.stored(posts), r, r.p("LotoNum")), r.i("ViewResultOnly") == 0 ? "Gửi số kết thành công!" : "Thành công");
            });
        }
    }

    /** A xiên set ("41-14") by its numbers in one order, as the app treats "14-41" as the same set; one number stays as it is. */
    private static String set(String lotoNum) {
        String[] numbers = lotoNum.split("-");
        Arrays.sort(numbers);
        return String.join("-", numbers);
    }

    private static JsonArray report(JsonArray posts, StandInServer.Request r, String only) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        String mine = only == null ? null : set(only);
        int total = 0;
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject();
            if (!text(post, "LotteryId").equals(r.p("LotteryId")) || !text(post, "LotoType").equals(r.p("LotoType"))) continue;
            counts.merge(set(text(post, "LotoNum")), 1, Integer::sum);
            total++;
        }
        if (mine != null) counts.putIfAbsent(mine, 0);
        List<Map.Entry<String, Integer>> rows = new ArrayList<>(counts.entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> row : rows) {
            if (mine != null && !mine.equals(row.getKey())) continue;
            JsonObject o = new JsonObject();
            o.addProperty("Loto", only != null ? only : row.getKey());
            o.addProperty("Counter", row.getValue());
            o.addProperty("Percent", String.format(Locale.US, "%.1f", total == 0 ? 0.0 : row.getValue() * 100.0 / total));
            out.add(o);
        }
        return out;
    }

    /** ForumService: messages, replies and likes. */
    private static void forum(StandInServer s) {
        s.add("GET", "LotteryForum/Messages_GetByTopic/{TopicId}/{PageIndex}", r -> {
            JsonArray topic = new JsonArray();
            for (JsonElement e : s.stored(MESSAGES))
                if (text(e.getAsJsonObject(), "TopicId").equals(r.p("TopicId")) && parent(e.getAsJsonObject()) == 0) topic.add(e);
            return ok(page(topic, r.i("PageIndex"), 20, 0));
        });
        // The message that stands for the pick list (made at the first read), then its replies.
        s.add("GET", "LotteryForum/Messages_GetReplyByCustomerLoto/{CustomerLotoId}/{PageIndex}", r -> {
            JsonObject root = null;
            for (JsonElement e : s.stored(MESSAGES))
                if (text(e.getAsJsonObject(), "CustomerLotoId").equals(r.p("CustomerLotoId")) && parent(e.getAsJsonObject()) == 0) root = e.getAsJsonObject();
            JsonObject pick = find(s.stored(PICKS), "CustomerLotoId", r.p("CustomerLotoId"));
            if (root == null && pick == null) return ok(new JsonArray());
            if (root == null) {
                root = new JsonObject();
                root.addProperty("TopicId", 0);
                root.addProperty("CustomerLotoId", r.i("CustomerLotoId"));
                root.add("CustomerId", pick.get("CustomerId"));
                root.addProperty("Author", text(pick, "CustomerNick"));
                root.addProperty("MessageContent", text(pick, "LotoList"));
                root.addProperty("LotoList", text(pick, "LotoList"));
                root.add("LotoArr", pick);
                post(s, root);
            }
            return thread(s, root, r);
        });
        // The message (for a reply, its parent), then its replies.
        s.add("GET", "LotteryForum/Messages_GetReplyByParent/{ParentId}/{PageIndex}", r -> {
            JsonObject root = find(s.stored(MESSAGES), "MessageId", r.p("ParentId"));
            if (root != null && parent(root) != 0) root = find(s.stored(MESSAGES), "MessageId", String.valueOf(parent(root)));
            return root == null ? ok(new JsonArray()) : thread(s, root, r);
        });
        s.add("POST", "LotteryForum/MessagesPost", r -> {
            if (text(r.data(), "MessageContent").isBlank()) return fail("Vui lòng nhập nội dung");
            return ok(post(s, r.data().deepCopy()), "Gửi bình luận thành công");
        });
        s.add("POST", "LotteryForum/MessageLikesPost", r -> {
            JsonObject message = find(s.stored(MESSAGES), "MessageId", r.p("MessageId"));
            if (message == null) return fail("Không tìm thấy bình luận");
            for (JsonElement e : s.stored(LIKES))
                if (text(e.getAsJsonObject(), "MessageId").equals(r.p("MessageId")) && text(e.getAsJsonObject(), "CustomerId").equals(r.p("CustomerId")))
                    return fail("Bạn đã thích bình luận này");
            JsonObject like = r.data().deepCopy();
            like.addProperty("LikeTime", now("dd/MM/yyyy HH:mm"));
            add(s.stored(LIKES), "MessageLikeId", like);
            message.addProperty("LikeCounter", message.has("LikeCounter") ? message.get("LikeCounter").getAsInt() + 1 : 1);
            return ok(new JsonPrimitive("Thành công"), "Thành công");
        });
    }

    private static JsonObject thread(StandInServer s, JsonObject root, StandInServer.Request r) throws IOException {
        JsonArray thread = new JsonArray();
        thread.add(root);
        for (JsonElement e : s.stored(MESSAGES))
            if (parent(e.getAsJsonObject()) == root.get("MessageId").getAsInt()) thread.add(e);
        return ok(page(thread, r.i("PageIndex"), 20, 0));
    }

    /** How many of the picks whose PlayDate is taken hold each number 00..99. */
    static JsonArray topLotos(JsonArray picks, java.util.function.Predicate<String> onDay) {
        int[] count = new int[100];
        for (JsonElement e : picks) {
            if (!onDay.test(text(e.getAsJsonObject(), "PlayDate"))) continue;
            for (String n : text(e.getAsJsonObject(), "LotoList").split("[^0-9]+"))
                if (!n.isEmpty() && n.length() <= 2) count[Integer.parseInt(n)]++;
        }
        JsonArray top = new JsonArray();
        for (int n = 0; n < 100; n++) {
            JsonObject o = new JsonObject();
            o.addProperty("CustomerChoiceLotoId", n + 1);
            o.addProperty("LotoNumber", String.format(Locale.US, "%02d", n));
            o.addProperty("WinTotal", count[n]);
            o.addProperty("isMatched", 0);
            o.addProperty("isSpecialPrize", 0);
            top.add(o);
        }
        return top;
    }

    static int parent(JsonObject message) {
        return message.has("ParentId") ? message.get("ParentId").getAsInt() : 0;
    }

    static JsonObject post(StandInServer s, JsonObject message) throws IOException {
        message.addProperty("Created", now("dd/MM/yyyy HH:mm"));
        message.addProperty("LikeCounter", 0);
        message.addProperty("ReplyCounter", 0);
        JsonObject parent = find(s.stored(MESSAGES), "MessageId", String.valueOf(parent(message)));
        if (parent != null)
            parent.addProperty("ReplyCounter", parent.has("ReplyCounter") ? parent.get("ReplyCounter").getAsInt() + 1 : 1);
        return add(s.stored(MESSAGES), "MessageId", message);
    }

    // ---- helpers

    /** The first item whose field equals value (ignoring case); null for an empty value. */
    static JsonObject find(JsonArray items, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : items)
            if (value.equalsIgnoreCase(text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        return null;
    }

    /** Gives item the next id in its field and puts it first. */
    static JsonObject add(JsonArray items, String idField, JsonObject item) {
        int max = 0;
        for (JsonElement e : items)
            if (e.getAsJsonObject().has(idField)) max = Math.max(max, e.getAsJsonObject().get(idField).getAsInt());
        item.addProperty(idField, max + 1);
        items.asList().add(0, item);
        return item;
    }

    /**
     * The user as the app is given it: without the password hash, with "" for a missing text and
     * "01/01/0001" (the empty date, which ProfileActivity shows blank) for a missing birth date.
     */
    static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove(PASSWORD);
        for (String field : PROFILE)
            if (!field.equals("ProvinceId") && (!copy.has(field) || copy.get(field).isJsonNull()))
                copy.addProperty(field, field.equals("DateOfBirth") ? "01/01/0001" : "");
        return copy;
    }

    static String now(String pattern) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern));
    }
}
