/*
 * Downloads a web page in the background and pulls a video stream URL out of JSON embedded in it,
 * reporting through IRequestUrlTask. onPreExecute shows a progress dialog and calls beforeGetUrl
 * on the UI thread. doInBackground fetches the page text, and onPostExecute parses it. The dialog
 * is dismissed on every path before afterGetUrl receives the URL or handleError receives the
 * parsing exception. Download failures only show a connectivity toast and never reach handleError.
 */
package com.vellalia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class RequestUrlTask extends AsyncTask<String, String, String> {
	
	private Context context;
	private ProgressDialog progressDlg;
	private IRequestUrlTask requestUrlTaskInterface;
	
	public RequestUrlTask(Context context, IRequestUrlTask requestUrlTaskInterface) {
		this.context = context;
		this.requestUrlTaskInterface = requestUrlTaskInterface;
	}

	@Override
	protected void onPreExecute() {
		progressDlg = ProgressDialog.show(this.context, null, "Loading...", true);
        requestUrlTaskInterface.beforeGetUrl();
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(urls[0]);
		String resString = "";
		httpget.setHeader("User-Agent","Mozilla/5.0 (iPhone; CPU iPhone OS 5_0 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko) Version/5.1 Mobile/9A334 Safari/7534.48.3");    
		InputStream is = null;  
		
        try {  
        		HttpResponse response = httpclient.execute(httpget);
        		HttpEntity entity = response.getEntity();
        		is = entity.getContent();
        		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 8);
                StringBuilder sb = new StringBuilder();
                String line = null;
                
                while ((line = reader.readLine()) != null) {
                        // readLine strips line terminators, so each line gets "\n" added back.
                        sb.append(line + "\n");
                }
                
                resString = sb.toString();			
                is.close();
        } catch (Exception e) {
        	// Any network or read failure becomes an empty string, which onPostExecute reports as
        	// a connection problem.
        	return "";
        } finally {
        	IOUtils.closeQuietly(is);
        }		
		
		return resString;
	}

	@Override
	protected void onPostExecute(String result) {
        // doInBackground never returns null, so the blank check below is what catches failed
        // downloads.
        if(result != null){
			if(result.trim().equals("")){
				progressDlg.dismiss();
				Toast.makeText(this.context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
			}else{
    			try{
    				String streamUrl = "";
    				String startJSON = "bootstrap_data = \")]}'";
    		        String endJSON = "}\";";
    	            int startIndex = result.indexOf(startJSON);
    	            // The end marker is searched for only after the start marker, so an earlier
    	            // "}\";" in the page is ignored.
    	            int endIndex = result.indexOf(endJSON, startIndex + startJSON.length());
    	            String strJson = result.substring(startIndex + startJSON.length(),endIndex);
    	            // substring stops before the end marker's brace, so one is appended; e.g. page
    	            // text bootstrap_data = ")]}'{"k":1}"; gives {"k":1 and then {"k":1}.
    	            strJson += "}";
    	            
    	            // Order matters: escaped quotes first become plain quotes, then the next two
    	            // calls delete leftover backslash-and-quote runs, so JSONObject gets unescaped
    	            // text.
    	            strJson = strJson.replace("\\\"","\"");
    	            strJson = strJson.replace("\\\\\\\"","");
    	            strJson = strJson.replace("\\\\\"","");
    	            JSONObject json = new JSONObject(strJson);
    	            JSONObject content = json.getJSONObject("content");
    	            JSONObject player_data = content.getJSONObject("player_data");
    	            // Follows content, then player_data, then fmt_stream_map, and uses only the
    	            // first entry; a missing key or empty array throws and lands in the catch
    	            // below.
    	            JSONArray videos = (JSONArray) player_data.get("fmt_stream_map");
    	            JSONObject videoObj = videos.getJSONObject(0);
    	            streamUrl = (String) videoObj.get("url");
    	            streamUrl = streamUrl.replace("\\u0026","&");
    	            streamUrl = streamUrl.replace("\\","");
    	            progressDlg.dismiss();
    	            requestUrlTaskInterface.afterGetUrl(streamUrl);
    			}catch(Exception e){
    				e.printStackTrace();
    				progressDlg.dismiss();
    				// Extraction failures, including a missing marker that breaks substring or
    				// parsing, end here after the dialog is dismissed.
    				requestUrlTaskInterface.handleError(e);
    			}
    		}
        }else{
        	progressDlg.dismiss();
			Toast.makeText(this.context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
	}
	
	/**
	 * beforeGetUrl runs before the download, afterGetUrl gets the extracted URL, and handleError
	 * gets only extraction failures.
	 */
	public interface IRequestUrlTask{
		public void beforeGetUrl();
		public void afterGetUrl(String url);
		public void handleError(Exception e);
	}

}
