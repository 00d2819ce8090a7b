/*
 * Models one lottery draw: its id, code, name, dates and status, the ordered prize list with
 * number ranges, and two ten-row lo-to tables built from each number's last two digits. An
 * instance comes from the blank constructor, from the id-based constructor that lays down "..."
 * placeholder templates, or from getLotMsgFromMQTTLotMsg, which copies an MQTT message and tables
 * its drawn numbers. addNextRandomPrize then fills one placeholder per call, taking the value from
 * LotPrizesOld at the same prize and slot when that list has entries, and adds the number to both
 * tables.
 */
package com.sysalin.xosotructiepv2.objects;

import com.sysalin.xosotructiepv2.objects.mqtt.lotmsg.MQTTLotMsg;
import com.sysalin.xosotructiepv2.objects.mqtt.lotmsg.MQTTLotteryPrize;
import com.sysalin.xosotructiepv2.utils.DateTimeHelper;
import com.sysalin.xosotructiepv2.utils.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LotMsg {
    private int LotteryId;
    private String LotteryCode;
    private String LotteryName;
    private String CrDateTime;
    private List<LotteryPrize> LotPrizes;
    /**
     * Ten rows indexed by a number's last digit; a row's Head holds the matching head digits
     * comma-joined in the order added, or "-" while none is present.
     */
    private List<Loto> LotoTailTable;
    /**
     * Ten rows indexed by a number's tens digit; a row's Tail holds the matching last digits
     * comma-joined, or "-" while none is present.
     */
    private List<Loto> Lotos;
    private String OpenPrizeTime;
    /**
     * Set to "0" by the id constructor and after each fill in addNextRandomPrize, and to "1" when
     * that method finds no placeholder left; the MQTT path copies the message's value as given.
     */
    private String Status;
    private String SpecialCodes;
    /**
     * Source of the numbers addNextRandomPrize reveals; it is read with the same prize index and
     * slot index as LotPrizes, so both lists must line up.
     */
    private List<LotteryPrize> LotPrizesOld;
    /**
     * Only its setter assigns it, so it is null on objects from either constructor and on clones.
     */
    private List<String> CommentMessages;

    @Override
    public LotMsg clone() {
        LotMsg temp = new LotMsg();
        temp.setLotteryId(this.LotteryId);
        temp.setLotteryCode(this.LotteryCode);
        temp.setLotteryName(this.LotteryName);
        temp.setCrDateTime(this.CrDateTime);
        temp.setLotPrizes(new ArrayList(this.LotPrizes));
        temp.setLotoTailTable(new ArrayList(this.LotoTailTable));
        temp.setLotos(new ArrayList<>(this.Lotos));
        temp.setOpenPrizeTime(this.OpenPrizeTime);
        temp.setStatus(this.Status);
        temp.setSpecialCodes(this.SpecialCodes);
        temp.setLotPrizesOld(this.LotPrizesOld);
        return temp;
    }

    /**
     * Leaves every string empty and all three lists empty, with no ten-row tables and no prize
     * templates; getLotMsgFromMQTTLotMsg returns an object in this state when it fails.
     */
    public LotMsg() {
        SpecialCodes = "";
        Status = "";
        OpenPrizeTime = "";
        CrDateTime = "";
        LotteryName = "";
        LotteryCode = "";
        LotPrizes = new ArrayList<>();
        LotoTailTable = new ArrayList<>();
        Lotos = new ArrayList<>();
    }

    /**
     * Builds a blank draw ready for addNextRandomPrize: today's date as dd/MM/yyyy, Status "0",
     * both tables with ten "-" rows, and a prize template in which each "..." marks one slot still
     * to fill.
     */
    public LotMsg(int lotteryId, String lotteryName, String lotteryCode) {
        this.LotteryId = lotteryId;
        this.LotteryName = lotteryName;
        this.LotteryCode = lotteryCode;
        this.CrDateTime = DateTimeHelper.getDateTimeString(Calendar.getInstance().getTime(), "dd/MM/yyyy");
        this.OpenPrizeTime = "";
        this.Status = "0";
        this.SpecialCodes = "";
        this.LotPrizes = new ArrayList<>();
        this.LotoTailTable = new ArrayList<>();
        this.Lotos = new ArrayList<>();
        // Row i of Lotos gets head i and row i of LotoTailTable gets tail i, so a parsed digit can
        // be used directly as the list index.
        for (int i = 0; i < 10; i++) {
            Loto tempLoto = new Loto();
            tempLoto.setHead(i + "");
            tempLoto.setTail("-");
            this.Lotos.add(tempLoto);
            Loto tempLoType = new Loto();
            tempLoType.setHead("-");
            tempLoType.setTail(i + "");
            this.LotoTailTable.add(tempLoType);
        }

        // create template for init
        if (lotteryId > 0) {
            // A positive lotteryId orders prizes from G.8 up to DB last, with 1, 1, 3, 1, 7, 2, 1,
            // 1 and 1 slots, 18 in all.
            LotteryPrize lotteryPrize8 = new LotteryPrize("G.8", "...");
            this.LotPrizes.add(lotteryPrize8);
            LotteryPrize lotteryPrize7 = new LotteryPrize("G.7", "...");
            this.LotPrizes.add(lotteryPrize7);
            LotteryPrize lotteryPrize6 = new LotteryPrize("G.6", "... - ... - ...");
            this.LotPrizes.add(lotteryPrize6);
            LotteryPrize lotteryPrize5 = new LotteryPrize("G.5", "...");
            this.LotPrizes.add(lotteryPrize5);
            LotteryPrize lotteryPrize4 = new LotteryPrize("G.4", "... - ... - ... - ... - ... - ... - ...");
            this.LotPrizes.add(lotteryPrize4);
            LotteryPrize lotteryPrize3 = new LotteryPrize("G.3", "... - ...");
            this.LotPrizes.add(lotteryPrize3);
            LotteryPrize lotteryPrize2 = new LotteryPrize("G.2", "...");
            this.LotPrizes.add(lotteryPrize2);
            LotteryPrize lotteryPrize1 = new LotteryPrize("G.1", "...");
            this.LotPrizes.add(lotteryPrize1);
            LotteryPrize lotteryPrizeDB = new LotteryPrize("DB", "...");
            this.LotPrizes.add(lotteryPrizeDB);
        } else {
            // A zero or negative lotteryId puts DB first, then G.1 to G.7 with 1, 2, 6, 4, 6, 3
            // and 4 slots, 27 in all with DB, and no G.8.
            LotteryPrize lotteryPrizeDB = new LotteryPrize("DB", "...");
            this.LotPrizes.add(lotteryPrizeDB);
            LotteryPrize lotteryPrize8 = new LotteryPrize("G.1", "...");
            this.LotPrizes.add(lotteryPrize8);
            LotteryPrize lotteryPrize7 = new LotteryPrize("G.2", "... - ...");
            this.LotPrizes.add(lotteryPrize7);
            LotteryPrize lotteryPrize6 = new LotteryPrize("G.3", "... - ... - ... - ... - ... - ...");
            this.LotPrizes.add(lotteryPrize6);
            LotteryPrize lotteryPrize5 = new LotteryPrize("G.4", "... - ... - ... - ...");
            this.LotPrizes.add(lotteryPrize5);
            LotteryPrize lotteryPrize4 = new LotteryPrize("G.5", "... - ... - ... - ... - ... - ...");
            this.LotPrizes.add(lotteryPrize4);
            LotteryPrize lotteryPrize3 = new LotteryPrize("G.6", "... - ... - ...");
            this.LotPrizes.add(lotteryPrize3);
            LotteryPrize lotteryPrize2 = new LotteryPrize("G.7", "... - ... - ... - ...");
            this.LotPrizes.add(lotteryPrize2);
        }
    }

    public int getLotteryId() {
        return LotteryId;
    }

    public void setLotteryId(int lotteryId) {
        LotteryId = lotteryId;
    }

    public String getLotteryCode() {
        return LotteryCode;
    }

    public void setLotteryCode(String lotteryCode) {
        LotteryCode = lotteryCode;
    }

    public String getLotteryName() {
        return LotteryName;
    }

    public void setLotteryName(String lotteryName) {
        LotteryName = lotteryName;
    }

    public String getCrDateTime() {
        return CrDateTime;
    }

    public void setCrDateTime(String crDateTime) {
        CrDateTime = crDateTime;
    }

    public List<LotteryPrize> getLotPrizes() {
        return LotPrizes;
    }

    public void setLotPrizes(List<LotteryPrize> lotPrizes) {
        LotPrizes = lotPrizes;
    }

    public List<Loto> getLotoTailTable() {
        return LotoTailTable;
    }

    public void setLotoTailTable(List<Loto> lotoTailTable) {
        LotoTailTable = lotoTailTable;
    }

    public List<Loto> getLotos() {
        return Lotos;
    }

    public void setLotos(List<Loto> lotos) {
        Lotos = lotos;
    }

    public String getOpenPrizeTime() {
        return OpenPrizeTime;
    }

    public void setOpenPrizeTime(String openPrizeTime) {
        OpenPrizeTime = openPrizeTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getSpecialCodes() {
        return SpecialCodes;
    }

    public void setSpecialCodes(String specialCodes) {
        SpecialCodes = specialCodes;
    }

    /**
     * Copies the message's scalar fields, keeps each prize's raw range, and tables every fully
     * drawn number. Other prizes are tabled in list order, and the DB number is added after the
     * loop, so when present it ends up last in its two rows. Any exception, such as a non-digit in
     * a number, discards the work and returns a default-constructed LotMsg with empty lists.
     */
    public static LotMsg getLotMsgFromMQTTLotMsg(MQTTLotMsg mqttLotMsg) {
        LotMsg temp = new LotMsg();
        try {
            temp.setLotteryId(mqttLotMsg.getId());
            temp.setLotteryCode(mqttLotMsg.getCode());
            temp.setLotteryName(mqttLotMsg.getName());
            temp.setCrDateTime(mqttLotMsg.getTime());
            temp.setOpenPrizeTime(mqttLotMsg.getOTime());
            temp.setStatus(mqttLotMsg.getStatus());
            temp.setSpecialCodes(mqttLotMsg.getSCodes());
            List<LotteryPrize> lotPrizes = new ArrayList<>();
            List<Loto> lotoTailTable = new ArrayList<>();
            List<Loto> lotos = new ArrayList<>();
            for (Integer i = 0; i <= 9; i++) {
                Loto tempLoto = new Loto();
                tempLoto.setHead(i + "");
                tempLoto.setTail("-");
                lotos.add(tempLoto);
                Loto tempLoType = new Loto();
                tempLoType.setHead("-");
                tempLoType.setTail(i + "");
                lotoTailTable.add(tempLoType);
            }
            MQTTLotteryPrize item = new MQTTLotteryPrize();
            // Hold the DB number's digits until the other prizes are tabled; they stay empty when
            // no DB range is fully drawn, which skips the final table step, and with several DB
            // entries the last fully drawn one is used.
            String _dbHead = "";
            String _dbTail = "";
            for (Integer i = 0; i < mqttLotMsg.getLots().size(); i++) {
                item = mqttLotMsg.getLots().get(i);
                String _prize = item.getP();
                String _range = item.getR();
                LotteryPrize lotPrize = new LotteryPrize();
                lotPrize.setPrize(_prize);
                lotPrize.setRange(_range);
                lotPrizes.add(lotPrize);
                // Spaces are stripped only after the raw range is stored, so LotPrizes keeps the
                // display form while parsing sees, for example, "12345-67890".
                _range = _range.replace(" ", "");
                // Prize names match "db" or "đb" in any case; a DB range containing any "." is not
                // tabled.
                if (_prize.toLowerCase().contains("db") || _prize.toLowerCase().contains("đb")) { // make table
                    if (!_range.contains(".")) {
                        // Only the last two digits count: "12345" gives "45", head "4" and tail
                        // "5".
                        String _tempp = _range.substring(_range.length() - 2);
                        _dbHead = "" + _tempp.substring(0, 1);
                        _dbTail = _tempp.substring(1);
                    }
                } else {
                    String[] _ranges = _range.split("-");
                    for (Integer k = 0; k < _ranges.length; k++) {
                        String tempNumber = _ranges[k];
                        // The first piece containing "." ends this prize, so any number after a
                        // placeholder is not tabled.
                        if (tempNumber.contains(".")) break;
                        String _tempp = tempNumber.substring(tempNumber.length() - 2);
                        String _aHead = _tempp.substring(0, 1);
                        String _aTail = _tempp.substring(1);
                        // For "34", Lotos row 3 gets tail "4" (or ",4" appended) and LotoTailTable
                        // row 4 gets head "3"; a one-character piece makes substring throw and
                        // sends control to the catch.
                        Integer head_index = Integer.parseInt(_aHead);
                        Integer tail_index = Integer.parseInt(_aTail);
                        // for full table
                        if (lotos.get(head_index).getTail().equals("-")) {
                            lotos.get(head_index).setTail(_aTail);
                        } else {
                            lotos.get(head_index).setTail(lotos.get(head_index).getTail() + "," + _aTail);
                        }
                        if (lotoTailTable.get(tail_index).getHead().equals("-")) {
                            lotoTailTable.get(tail_index).setHead(_aHead + "");
                        } else {
                            lotoTailTable.get(tail_index).setHead(lotoTailTable.get(tail_index).getHead() + "," + _aHead);
                        }
                    }
                }
            }
            // make table
            if (_dbHead.length() > 0 && _dbTail.length() > 0) {
                Integer head_index = Integer.parseInt(_dbHead);
                Integer tail_index = Integer.parseInt(_dbTail);
                // for full table
                if (lotos.get(head_index).getTail().equals("-")) {
                    lotos.get(head_index).setTail(_dbTail);
                } else {
                    lotos.get(head_index).setTail(lotos.get(head_index).getTail() + "," + _dbTail);
                }
                if (lotoTailTable.get(tail_index).getHead().equals("-")) {
                    lotoTailTable.get(tail_index).setHead(_dbHead + "");
                } else {
                    lotoTailTable.get(tail_index).setHead(lotoTailTable.get(tail_index).getHead() + "," + _dbHead);
                }
            }
            temp.setLotPrizes(lotPrizes);
            temp.setLotoTailTable(lotoTailTable);
            temp.setLotos(lotos);
        } catch (Exception ex) {
            // Replaces the partly built object with a fresh default one, so callers never get
            // half-filled tables; the error is only printed.
            temp = new LotMsg();
            System.out.println(ex.toString());
        }
        return temp;
    }

    /**
     * Finds the first prize whose range still has "...", replaces that one slot, and adds the
     * number's last two digits to both tables, so each call reveals at most one number. Status
     * becomes "0" after a fill and "1" when no slot was left. Exceptions are printed and
     * swallowed, keeping any changes made before the failure.
     */
    public void addNextRandomPrize() {
        try {
            // For code "MB" in any case, index 0 is held back and filled only after every other
            // prize has no placeholder left.
            if (LotteryCode.toUpperCase().equals("MB")) {
                String tempNewNumber = "";
                boolean _added = false;
                for (Integer i = 1; i < LotPrizes.size(); i++) {
                    String _prize = LotPrizes.get(i).getPrize();
                    String _range = LotPrizes.get(i).getRange();
                    String[] _ranges = _range.split("-");
                    // The old ranges are read before any null check, so this branch needs
                    // LotPrizesOld set with at least as many prizes as LotPrizes.
                    String[] _rangesO = LotPrizesOld.get(i).getRange().split("-");

                    if (_range.contains(".")) {
                        Integer oldIndex = 0;
                        int lengthPrize = StringHelper.getPrizeLengthByPrizeName(_prize, LotteryId);

                        String newNumber = StringHelper.getRandomPrize(lengthPrize, _range);
                        if (LotPrizesOld != null && LotPrizesOld.size() > 0) {
                            // getIndexValue finds the first slot holding "..." and the old value
                            // in that slot is trimmed, since splitting on "-" keeps spaces: ranges
                            // "123 - ... - ..." and old "123 - 456 - 789" give index 1 and "456".
                            oldIndex = getIndexValue(_ranges, "...");
                            newNumber = _rangesO[oldIndex].trim();
                        }
                        tempNewNumber = newNumber;
                        // Swaps the three dots at the first "." for the new number: "123 - ... -
                        // ..." with "456" becomes "123 - 456 - ...".
                        Integer tempIndex = _range.indexOf(".");
                        String newRange = tempIndex > 0 ? _range.substring(0, tempIndex) + newNumber + _range.substring(tempIndex + 3) : newNumber + _range.substring(tempIndex + 3);
                        LotPrizes.get(i).setRange(newRange);
                        _added = true;
                        break;
                    }
                }
                if (!_added) {
                    String _prize = LotPrizes.get(0).getPrize();
                    String _range = LotPrizes.get(0).getRange();
                    if (_range.contains(".")) {
                        Integer oldIndex = 0;
                        int lengthPrize = StringHelper.getPrizeLengthByPrizeName(_prize, LotteryId);

                        String newNumber = StringHelper.getRandomPrize(lengthPrize, _range);
                        if (LotPrizesOld != null && LotPrizesOld.size() > 0) {
                            oldIndex = 0;
                            // Here the whole old range is used unsplit and untrimmed, so the old
                            // prize at index 0 is expected to hold a single number.
                            newNumber = LotPrizesOld.get(oldIndex).getRange();
                        }
                        tempNewNumber = newNumber;
                        Integer tempIndex = _range.indexOf(".");
                        String newRange = tempIndex > 0 ? _range.substring(0, tempIndex) + newNumber + _range.substring(tempIndex + 3) : newNumber + _range.substring(tempIndex + 3);
                        LotPrizes.get(0).setRange(newRange);
                        _added = true;
                    }
                }
                // Tables the new number by its last two digits: "67890" appends "0" to Lotos row 9
                // and "9" to LotoTailTable row 0.
                if (_added) {
                    Status = "0";
                    String _tempp = tempNewNumber.substring(tempNewNumber.length() - 2);
                    String _aHead = _tempp.substring(0, 1);
                    String _aTail = _tempp.substring(1);
                    Integer head_index = Integer.parseInt(_aHead);
                    Integer tail_index = Integer.parseInt(_aTail);
                    // for full table
                    if (Lotos.get(head_index).getTail().equals("-")) {
                        Lotos.get(head_index).setTail(_aTail);
                    } else {
                        Lotos.get(head_index).setTail(Lotos.get(head_index).getTail() + "," + _aTail);
                    }
                    if (LotoTailTable.get(tail_index).getHead().equals("-")) {
                        LotoTailTable.get(tail_index).setHead(_aHead + "");
                    } else {
                        LotoTailTable.get(tail_index).setHead(LotoTailTable.get(tail_index).getHead() + "," + _aHead);
                    }
                } else {
                    Status = "1"; // finished
                }
            } else {
                // Other codes scan from index 0, so prizes are revealed strictly in list order.
                String tempNewNumber = "";
                boolean _added = false;
                for (Integer i = 0; i < LotPrizes.size(); i++) {
                    String _prize = LotPrizes.get(i).getPrize();
                    String _range = LotPrizes.get(i).getRange();
                    String[] _ranges = _range.split("-");
                    // Stays empty when LotPrizesOld is null or empty; the old lookup is then
                    // skipped and the number from getRandomPrize is kept.
                    String[] _rangesO = new String[0];

                    if (LotPrizesOld != null && LotPrizesOld.size() > 0) {
                        _rangesO = LotPrizesOld.get(i).getRange().split("-");
                    }

                    if (_range.contains(".")) {
                        Integer oldIndex = 0;
                        int lengthPrize = StringHelper.getPrizeLengthByPrizeName(_prize, LotteryId);

                        String newNumber = StringHelper.getRandomPrize(lengthPrize, _range);
                        if (LotPrizesOld != null && LotPrizesOld.size() > 0) {
                            oldIndex = getIndexValue(_ranges, "...");
                            newNumber = _rangesO[oldIndex].trim();
                        }
                        tempNewNumber = newNumber;
                        Integer tempIndex = _range.indexOf(".");
                        String newRange = tempIndex > 0 ? _range.substring(0, tempIndex) + newNumber + _range.substring(tempIndex + 3) : newNumber + _range.substring(tempIndex + 3);
                        LotPrizes.get(i).setRange(newRange);
                        _added = true;
                        break;
                    }
                }
                if (_added) {
                    Status = "0";
                    String _tempp = tempNewNumber.substring(tempNewNumber.length() - 2);
                    String _aHead = _tempp.substring(0, 1);
                    String _aTail = _tempp.substring(1);
                    Integer head_index = Integer.parseInt(_aHead);
                    Integer tail_index = Integer.parseInt(_aTail);
                    // for full table
                    if (Lotos.get(head_index).getTail().equals("-")) {
                        Lotos.get(head_index).setTail(_aTail);
                    } else {
                        Lotos.get(head_index).setTail(Lotos.get(head_index).getTail() + "," + _aTail);
                    }
                    if (LotoTailTable.get(tail_index).getHead().equals("-")) {
                        LotoTailTable.get(tail_index).setHead(_aHead + "");
                    } else {
                        LotoTailTable.get(tail_index).setHead(LotoTailTable.get(tail_index).getHead() + "," + _aHead);
                    }
                } else {
                    Status = "1"; // finished
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<String> getCommentMessages() {
        return CommentMessages;
    }

    public void setCommentMessages(List<String> commentMessages) {
        CommentMessages = commentMessages;
    }

    public List<LotteryPrize> getLotPrizesOld() {
        return LotPrizesOld;
    }

    public void setLotPrizesOld(List<LotteryPrize> lotPrizesOld) {
        LotPrizesOld = lotPrizesOld;
    }

    /**
     * Returns the index of the first piece containing value, or 0 when none does; [" 12 ", " ...
     * "] with "..." gives 1.
     */
    private int getIndexValue(String[] ranges, String value) {
        for (int i = 0; i < ranges.length; i++) {
            if (ranges[i].contains(value)) return i;
        }
        return 0;
    }
}
