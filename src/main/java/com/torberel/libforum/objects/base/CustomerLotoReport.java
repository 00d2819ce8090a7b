/*
 * Plain holder for one ranked report entry: an id, the number as an int, a count, a rank, two icon
 * fields and two short flags, with no logic beyond its accessors. CustomerChoiceLotosImp fills it
 * through the setters, copying WinTotal into SelectionCounter and choosing RankIconResouce from
 * the icon ids it is given.
 */
package com.torberel.libforum.objects.base;

public class CustomerLotoReport {

	private int CustomerLotoReportId;
	private int Loto;
	private int SelectionCounter;
	private int Rank;
	private int RankIconResouce;
	private String RankIcon="";
	private short isMatched;
	private short isSpecialPrize;
	
	
	
	/**
	 * Leaves CustomerLotoReportId, isMatched and isSpecialPrize at 0, so callers that need them
	 * must set them afterwards.
	 */
	public CustomerLotoReport(int _Loto,int _SelectionCounter, int _Rank, int _RankIconResouce, String _RankIcon){
		Loto = _Loto;
		SelectionCounter = _SelectionCounter;
		Rank = _Rank;
		RankIconResouce = _RankIconResouce;
		RankIcon = _RankIcon;
	}
	//Khoi tao rong
	public  CustomerLotoReport()
	{
		// Repeats the field initializer, so a no-arg instance has an empty RankIcon and every
		// numeric field at 0.
		RankIcon="";
	}
	public void setCustomerLotoReportId(int customerLotoReportId) {
		CustomerLotoReportId = customerLotoReportId;
	}
	
	public void setLoto(int loto) {
		Loto = loto;
	}
	
	public void setSelectionCounter(int selectionCounter) {
		SelectionCounter = selectionCounter;
	}
	
	public void setRank(int rank) {
		Rank = rank;
	}
	
	public void setRankIconResouce(int rankIconResouce) {
		RankIconResouce = rankIconResouce;
	}
	
	public void setRankIcon(String rankIcon) {
		RankIcon = rankIcon;
	}
	
	public int getCustomerLotoReportId() {
		return CustomerLotoReportId;
	}
	
	public int getLoto() {
		return Loto;
	}
	
	public int getSelectionCounter() {
		return SelectionCounter;
	}
	
	public int getRank() {
		return Rank;
	}
	
	public int getRankIconResouce() {
		return RankIconResouce;
	}
	
	public String getRankIcon() {
		return RankIcon;
	}
	public short getIsMatched() {
		return isMatched;
	}
	public void setIsMatched(short isMatched) {
		this.isMatched = isMatched;
	}
	public short getIsSpecialPrize() {
		return isSpecialPrize;
	}
	public void setIsSpecialPrize(short isSpecialPrize) {
		this.isSpecialPrize = isSpecialPrize;
	}
	

	
}
