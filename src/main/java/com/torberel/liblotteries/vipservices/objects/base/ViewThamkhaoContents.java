/*
 * Carries one content record: ids, several strings, creator data, a result message and status,
 * plus a list of Loto and a list of CauXoso. Most strings start as empty text, but CurrentDate,
 * CrDateTime, resultmsg and status stay null until set, as do both lists. Setters store whatever
 * reference they get and getters return it unchanged.
 */
package com.torberel.liblotteries.vipservices.objects.base;

import com.torberel.liblotteries.object.base.CauXoso;
import com.torberel.liblotteries.object.base.Loto;

import java.util.List;

public class ViewThamkhaoContents {
	private int ThamKhaoContentId;
	/**
	 * The group id, lottery id and DateId are shorts, so each only holds -32768 to 32767; a larger
	 * value must be narrowed by the caller before setting.
	 */
	private short LotteryGroupId;
	private short LotteryId;
	private String LotoSpecial = "";
	private String LotoOnly = "";
	private String LotoPair = "";
	private short DateId;
	private String Lotos = "";
	private String CurrentDate;
	private String CrDateTime;
	private int CrUserId;
	
	/**
	 * resultmsg and status have no default, so reading them before a setter runs yields null.
	 */
	private String resultmsg;
	private String status;
	
	private String Head = "";
	private String Tail = "";
	private String SumHT = "";
	private String HeadTail = "";
	
	/**
	 * Public as well as wrapped by getLotoHLs and setLotoHLs, so code can bypass the setter;
	 * either way the same list reference is shared.
	 */
	public List<Loto> LotoHLs;


	/**
	 * Null until setListJsonCauXoso runs; callers must set it before iterating.
	 */
	private List<CauXoso> listJsonCauXoso;





	public String getHead() {
		return Head;
	}

	public void setHead(String head) {
		Head = head;
	}

	public String getTail() {
		return Tail;
	}

	public void setTail(String tail) {
		Tail = tail;
	}

	public String getSumHT() {
		return SumHT;
	}

	public void setSumHT(String sumHT) {
		SumHT = sumHT;
	}

	public String getHeadTail() {
		return HeadTail;
	}

	public void setHeadTail(String headTail) {
		HeadTail = headTail;
	}

	public String getLotos() {
		return Lotos;
	}

	public void setLotos(String lotos) {
		Lotos = lotos;
	}

	public String getLotoSpecial() {
		return LotoSpecial;
	}
	
	public void setLotoSpecial(String lotoSpecial) {
		LotoSpecial = lotoSpecial;
	}
	
	public String getLotoOnly() {
		return LotoOnly;
	}
	
	public void setLotoOnly(String lotoOnly) {
		LotoOnly = lotoOnly;
	}
	
	public String getLotoPair() {
		return LotoPair;
	}
	
	public void setLotoPair(String lotoPair) {
		LotoPair = lotoPair;
	}
	
	public short getLotteryGroupId() {
		return LotteryGroupId;
	}
	
	public void setLotteryGroupId(short lotteryGroupId) {
		LotteryGroupId = lotteryGroupId;
	}
	
	public short getLotteryId() {
		return LotteryId;
	}
	
	public void setLotteryId(short lotteryId) {
		LotteryId = lotteryId;
	}
	
	public String getCrDateTime() {
		return CrDateTime;
	}
	
	public void setCrDateTime(String crDateTime) {
		CrDateTime = crDateTime;
	}
	
	public int getCrUserId() {
		return CrUserId;
	}
	
	public void setCrUserId(int crUserId) {
		CrUserId = crUserId;
	}
	
	public String getCurrentDate() {
		return CurrentDate;
	}
	
	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}
	
	public short getDateId() {
		return DateId;
	}
	
	public void setDateId(short dateId) {
		DateId = dateId;
	}
	
	public List<Loto> getLotoHLs() {
		return LotoHLs;
	}
	
	public void setLotoHLs(List<Loto> lotoHLs) {
		LotoHLs = lotoHLs;
	}

	public int getThamKhaoContentId() {
		return ThamKhaoContentId;
	}
	
	public void setThamKhaoContentId(int thamKhaoContentId) {
		ThamKhaoContentId = thamKhaoContentId;
	}
	
	
	
	public String getResultmsg() {
		return resultmsg;
	}
	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored list itself, so edits through it change this object.
	 */
	public List<CauXoso> getListJsonCauXoso() {
		return listJsonCauXoso;
	}

	public void setListJsonCauXoso(List<CauXoso> listJsonCauXoso) {
		this.listJsonCauXoso = listJsonCauXoso;
	}
}
