/*
 * Shows a fixed web page in a WebView, with a progress bar and a back button. The WebChromeClient
 * hides the bar once progress reaches 100, and otherwise shows it and updates its value. The back
 * key first steps back through the WebView's history and closes the activity only when there is
 * nothing left to go back to.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class PrivacyActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy);

        final ProgressBar myProgressBar = (ProgressBar) findViewById(R.id.myProgressBar);

        webView = (WebView) findViewById(R.id.webview);
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100; for example, 40 sets the bar to 40 and makes it
                // visible again if a finished load had hidden it.
                if(progress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                }
                else {
                    if(myProgressBar.getVisibility() == View.GONE)
                        myProgressBar.setVisibility(View.VISIBLE);

                    myProgressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
        webView.loadUrl("http://privacy.example");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url){
                view.getTitle();
            }
        });

        findViewById(R.id.privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the history still has
        // earlier pages.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no history left, the default handling runs and closes the activity.
        return super.onKeyDown(keyCode, event);
    }
}
