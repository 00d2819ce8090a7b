/*
 * Renders PaymentTransactionsJson items into TransactionCustomview rows: payment date, a label
 * showing either the user id or the status, the description, the balance added and a 1-based row
 * counter. getView reuses the recycled row when given, and the background alternates between
 * prize_color for odd positions and white for even ones.
 */
package com.sysalin.xosotructiepv2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.torberel.libpayment.objects.base.PaymentTransactionsJson;
import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.customviews.TransactionCustomview;

import java.util.ArrayList;

public class TransactionAdapter extends ArrayAdapter<PaymentTransactionsJson> {
	Context context; 

	int resource;
	
	ArrayList<PaymentTransactionsJson> array;
	
	public TransactionAdapter(Context context, int textViewResourceId,
			ArrayList<PaymentTransactionsJson> objects) 
	{
		super(context, textViewResourceId, objects);
		this.context = context;
		
		this.resource = textViewResourceId;
		
		array = objects;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View transactionView = convertView;
		if (transactionView == null)
		{
			transactionView = new TransactionCustomview(getContext());
		}
		
		PaymentTransactionsJson m_Transaction = array.get(position);
		if (m_Transaction != null)
		{
			TextView lblDateTime = ((TransactionCustomview)transactionView).lblDateTime;
			TextView lblStatus = ((TransactionCustomview)transactionView).lblStatus;
			TextView lblPrefix = ((TransactionCustomview)transactionView).lblPrefix;
			TextView lblCoins = ((TransactionCustomview)transactionView).lblCoins;
			TextView lblCounter = ((TransactionCustomview)transactionView).lblCounter;
			
			lblDateTime.setText(m_Transaction.getPaymentDate());
			
			// A non-empty user id takes the place of the status text; a leading "84" is swapped
			// for "0", so "84912345678" shows as "0912345678".
			if (m_Transaction.getUserId().length() > 0)
			{
				if (m_Transaction.getUserId().startsWith("84"))
					lblStatus.setText("0" + m_Transaction.getUserId().substring(2));
				else
					lblStatus.setText(m_Transaction.getUserId());
			} else {
				// Only with an empty user id does the status show: id 1 gives the ThanhCong
				// string, any other value ThatBai.
				lblStatus.setText(m_Transaction.getTransactionStatusId() == 1 ? context.getString(R.string.ThanhCong) : context.getString(R.string.ThatBai));
			} 

			lblPrefix.setText(m_Transaction.getTransactionDesc());
			lblCoins.setText(m_Transaction.getBalanceAdded() + "");
			// The counter comes from the position, not the data, so position 0 shows "1".
			lblCounter.setText("" + (position + 1));
		}
		
		//Color row
		if (position % 2 > 0)
			((TransactionCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.prize_color)); 
		else 
			((TransactionCustomview)transactionView).layoutRow.setBackgroundColor(context.getResources().getColor(R.color.white)); 
		return transactionView;
	}
}
