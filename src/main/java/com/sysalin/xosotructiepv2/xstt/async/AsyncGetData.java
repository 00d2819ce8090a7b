/*
 * Does no real work: the background step only sleeps 100 ms, so the task acts as a short delay
 * between the overridable taskPreExcute and taskPostExcute hooks, which run on the UI thread.
 */
package com.sysalin.xosotructiepv2.xstt.async;

import android.content.Context;
import android.os.AsyncTask;

public class AsyncGetData extends AsyncTask<Void, Void, Void>{
	
	Context context;
	public AsyncGetData(Context context){
		super();
		this.context=context;
	}
	@Override
	protected void onPreExecute() {
		taskPreExcute();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {		
			// If the sleep is interrupted, the trace is printed and the task still completes,
			// passing null to taskPostExcute.
			Thread.sleep(100);
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		taskPostExcute(result);
	}

	protected void taskPreExcute(){
		
	}
	protected void taskPostExcute(Void result){
		
	}
}
