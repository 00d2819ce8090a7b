#!/usr/bin/env python3
# Builds src/main/assets/LiveXoso, the SQLite database database.DataBaseManager copies on first use:
# the tables and columns its queries read (by name and by position), the lotteries with their
# groups (1 north, 2 south, 3 central) and the weekdays they draw on (DayId as
# java.util.Calendar counts: 1 Sunday .. 7 Saturday). Usage: python3 tools/make-livexoso.py
import os, sqlite3

NORTH = [(6, "MB", "Miền Bắc", range(1, 8))]
SOUTH = [(31, "DL", "Đà Lạt", [1]), (29, "KG", "Kiên Giang", [1]), (30, "TG", "Tiền Giang", [1]),
         (13, "DT", "Đồng Tháp", [2]), (14, "HCM", "TP.HCM", [2, 7]), (15, "CM", "Cà Mau", [2]),
         (17, "BL", "Bạc Liêu", [3]), (16, "BTR", "Bến Tre", [3]), (10, "VT", "Vũng Tàu", [3]),
         (18, "ST", "Sóc Trăng", [4]), (19, "DN", "Đồng Nai", [4]), (11, "CT", "Cần Thơ", [4]),
         (20, "AG", "An Giang", [5]), (21, "TN", "Tây Ninh", [5]), (22, "BTH", "Bình Thuận", [5]),
         (23, "VL", "Vĩnh Long", [6]), (24, "BD", "Bình Dương", [6]), (25, "TV", "Trà Vinh", [6]),
         (26, "LA", "Long An", [7]), (27, "BP", "Bình Phước", [7]), (28, "HG", "Hậu Giang", [7])]
CENTRAL = [(32, "TTH", "Huế", [1, 2]), (36, "KH", "Khánh Hòa", [1, 4]), (45, "KT", "Kon Tum", [1]),
           (33, "PY", "Phú Yên", [2]), (34, "DLK", "Đắk Lắk", [3]), (35, "QNA", "Quảng Nam", [3]),
           (37, "DNA", "Đà Nẵng", [4, 7]), (38, "BDI", "Bình Định", [5]), (39, "QB", "Quảng Bình", [5]),
           (40, "QT", "Quảng Trị", [5]), (41, "NT", "Ninh Thuận", [6]), (42, "GL", "Gia Lai", [6]),
           (43, "QNG", "Quảng Ngãi", [7]), (44, "DNO", "Đắk Nông", [7])]

path = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "LiveXoso")
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript("""
CREATE TABLE Lotteries (LotteryId INTEGER PRIMARY KEY, LotteryCode TEXT, LotteryDesc TEXT,
    LotteryGroupId INTEGER, LotteryName TEXT, DateLatest TEXT);
CREATE TABLE LotterySchedules (LotteryId INTEGER, DayId INTEGER);
CREATE TABLE LotteryDates (LotteryDateId INTEGER PRIMARY KEY AUTOINCREMENT, LotteryId INTEGER,
    LotteryGroupId INTEGER, CrdateTime TEXT, LastUpdateTime TEXT, FinalSend INTEGER,
    JSONMsgContents TEXT, UNIQUE (LotteryId, CrdateTime));
CREATE TABLE SoKet (CrDate TEXT, Number TEXT, type TEXT);
CREATE TABLE Dreams (DreamName TEXT, DreamNumbers TEXT, DreamFirstChar TEXT, DreamNameUnsigned TEXT);
CREATE TABLE PointLoto (PointID INTEGER PRIMARY KEY, PointName TEXT, PointDes TEXT, PointBet INTEGER,
    PointWin INTEGER);
""")
for group, rows in ((1, NORTH), (2, SOUTH), (3, CENTRAL)):
    for lottery_id, code, name, days in rows:
        db.execute("INSERT INTO Lotteries VALUES (?, ?, ?, ?, ?, NULL)", (lottery_id, code, "Xổ số " + name, group, name))
        db.executemany("INSERT INTO LotterySchedules VALUES (?, ?)", [(lottery_id, d) for d in days])
db.execute("PRAGMA user_version = 2")  # DataBaseManager.DATABASE_VERSION
db.commit()
db.execute("VACUUM")
db.close()
