/*
 * Shows a fixed explanatory page: onCreate builds an inline HTML string and renders it in a
 * WebView, with a home button that returns to MainNewActivity. There is no network request in this
 * class and no state beyond the view and the string, so the page content changes only by editing
 * the string literal.
 */
package com.sysalin.xosotructiepv2.vipservices.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.xstt.MainNewActivity;

/**
 * No loading step or background work; all content is ready as soon as onCreate returns.
 */
public class Vip_Service_Definations extends Activity {

    /**
     * Looked up once in onCreate and used only there to render the page.
     */
    private WebView webView;
    /**
     * Holds the markup built in onCreate; it is kept in a field but read only by the single
     * loadDataWithBaseURL call.
     */
    private String html;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Has to run before setContentView, because Android does not allow window features to be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vip_service_definations);

        webView = (WebView) findViewById(R.id.webView);

        // Headings and paragraphs are concatenated into one string, with characters written as
        // Unicode escapes. The markup uses justified paragraphs, bold titles and a centred image
        // loaded by absolute address, so the WebView needs no local assets.
        this.html = "" +
                "<h2>Gi\u1ea3i th\u00edch c\u00e1c kh\u00e1i ni\u1ec7m c\u1ea7u x\u1ed5 s\u1ed1</h2>" +
                "<p align='justify'>C\u1ea7u \u0111\u01b0\u1ee3c th\u00e0nh l\u1eadp b\u1eb1ng c\u00e1ch c\u0103n c\u1ee9 v\u00e0o 2 v\u1ecb tr\u00ed b\u1ea5t k\u1ef3 trong t\u1ea5t c\u1ea3 c\u00e1c k\u1ebft qu\u1ea3 x\u1ed5 s\u1ed1 c\u1ee7a c\u00e1c l\u1ea7n quay tr\u01b0\u1edbc \u0111\u00e2y.</p>" +
                "<p align='justify'>\u1ede  m\u00f4\u0303i 1 v\u1ecb tr\u00ed c\u1ee7a gi\u1ea3i, ta ch\u1ecdn ra 1 s\u1ed1. Gh\u00e9p 2 s\u1ed1 t\u1ea1i 2 v\u1ecb tr\u00ed b\u1ea5t k\u1ef3 ta\u0323o ra c\u0103\u0323p s\u00f4\u0301 d\u1ef1 \u0111o\u00e1n cho l\u00e2\u0300n quay ng\u00e0y h\u00f4m sau. N\u00ea\u0301u k\u00ea\u0301t qua\u0309 nga\u0300y h\u00f4m sau co\u0301 loto ch\u01b0\u0301a c\u0103\u0323p s\u00f4\u0301 d\u01b0\u0323 \u0111oa\u0301n, ta ti\u00ea\u0301p tu\u0323c ca\u0301ch ti\u0301nh c\u00e2\u0300u nh\u01b0 tr\u00ean \u1edf c\u00f9ng v\u1ecb tr\u00ed \u0111\u00f3 \u0111\u00ea\u0309 l\u00e2\u0301y c\u0103\u0323p s\u00f4\u0301 d\u01b0\u0323 \u0111oa\u0301n l\u00e2\u0300n ti\u00ea\u0301p theo.</p>" +
                "<p align='justify'><b>V\u00ed d\u1ee5 v\u1ec1 soi c\u1ea7u cho ng\u00e0y 22/12/2010 v\u1edbi s\u1ed1 ng\u00e0y c\u1ea7u xu\u1ea5t hi\u1ec7n l\u00e0 2:</b></p>" +
                "<p align='justify'><center><img src = 'http://images.example/images/cau_kn.png' /></center></p>" +
                "<p align='justify'><i>Ch\u00fa \u00fd: C\u00e1c b\u1ed9 s\u1ed1 h\u00ecnh th\u00e0nh khi gh\u00e9p c\u1ea7u ph\u1ea3i li\u00ean t\u1ee5c v\u1ec1 \u1edf l\u1ea7n quay sau \u0111\u00f3.</i></p>" +
                "<p align='justify'><b>C\u1ea7u b\u1ea1ch th\u1ee7</b><br />C\u1ea7u b\u1ea1ch th\u1ee7 l\u00e0 C\u1ea7u m\u00e0 \u1edf c\u00e1c b\u01b0\u1edbc h\u00ecnh th\u00e0nh b\u1ed9 s\u1ed1 ch\u1ec9 l\u1ea5y 1 b\u1ed9 s\u1ed1 duy nh\u1ea5t, kh\u00f4ng t\u00ednh b\u1ed9 s\u1ed1 l\u1eadt.</p>" +
                "<p align='justify'><b>C\u1ea7u nhi\u1ec1u nh\u00e1y</b><br />C\u1ea7u nhi\u1ec1u nh\u00e1y l\u00e0 C\u1ea7u m\u00e0 c\u00e1c b\u1ed9 s\u1ed1 \u0111\u01b0\u1ee3c h\u00ecnh th\u00e0nh khi gh\u00e9p s\u1ed1 t\u1eeb hai v\u1ecb tr\u00ed kh\u00e1c nhau v\u1ec1 L\u00f4 nhi\u1ec1u nh\u00e1y \u1edf l\u1ea7n quay ti\u1ebfp theo.</p>" +
                "<p align='justify'><b>C\u1ea7u v\u1ec1 c\u1ea3 c\u1eb7p</b><br />C\u1ea7u v\u1ec1 c\u1ea3 c\u1eb7p l\u00e0 C\u1ea7u m\u00e0 hai b\u1ed9 s\u1ed1 \u0111\u01b0\u1ee3c h\u00ecnh th\u00e0nh khi gh\u00e9p s\u1ed1 t\u1eeb hai v\u1ecb tr\u00ed kh\u00e1c nhau \u0111\u1ec1u v\u1ec1 L\u00f4 \u1edf l\u1ea7n quay ti\u1ebfp theo.<br /><i>(V\u00ed d\u1ee5: C\u1eb7p s\u1ed1 khi gh\u00e9p \u1edf l\u1ea7n quay tr\u01b0\u1edbc l\u00e0 68, 86 (ho\u1eb7c 66, 66) th\u00ec 68 v\u00e0 86 \u0111\u1ec1u v\u1ec1 L\u00f4 \u1edf l\u1ea7n quay sau \u0111\u00f3 (ho\u1eb7c 66 v\u1ec1 nhi\u1ec1u nh\u00e1y)</i></p>" +
                "<p align='justify'><b>Gan \u0111\u1ebfn ng\u01b0\u1ee1ng c\u1ef1c \u0111\u1ea1i</b><br />Th\u1ed1ng k\u00ea s\u1ed1 l\u1ea7n quay kh\u00f4ng v\u1ec1 k\u1ec3 t\u1eeb l\u1ea7n v\u1ec1 g\u1ea7n nh\u1ea5t cho t\u1edbi hi\u1ec7n t\u1ea1i v\u00e0 chu k\u1ef3 c\u1ef1c \u0111\u1ea1i c\u1ee7a t\u1ea5t c\u1ea3 c\u00e1c c\u1eb7p L\u00f4 trong 60 l\u1ea7n quay g\u1ea7n nh\u1ea5t.</p>" +
                "<p align='justify'><b>Th\u1ed1ng k\u00ea Loto theo chu k\u1ef3</b><br />Th\u1ed1ng k\u00ea c\u00e1c kho\u1ea3ng th\u1eddi gian (l\u1ea7n quay) gi\u1eefa c\u00e1c l\u1ea7n v\u1ec1 c\u1ee7a c\u1eb7p L\u00f4 trong 60 l\u1ea7n quay g\u1ea7n nh\u1ea5t.</p>" +
                "<p align='justify'><b>Loto \u0111\u1ebfn k\u1ef3 so v\u1edbi chu k\u1ef3 g\u1ea7n nh\u1ea5t</b><br />Th\u1ed1ng k\u00ea c\u00e1c c\u1eb7p loto c\u00f3 s\u1ed1 l\u1ea7n quay kh\u00f4ng v\u1ec1 k\u1ec3 t\u1eeb l\u1ea7n v\u1ec1 g\u1ea7n nh\u1ea5t cho t\u1edbi hi\u1ec7n t\u1ea1i \u0111\u1ea1t \u0111\u1ebfn s\u1ed1 l\u1ea7n quay kh\u00f4ng v\u1ec1 trong chu k\u1ef3 g\u1ea7n nh\u1ea5t.</p>" +
                "<p align='justify'><b>Loto \u0111\u1ebfn k\u1ef3 so v\u1edbi chu k\u1ef3 c\u1ef1c \u0111\u1ea1i</b><br />Th\u1ed1ng k\u00ea c\u00e1c c\u1eb7p L\u00f4 c\u00f3 s\u1ed1 l\u1ea7n quay kh\u00f4ng v\u1ec1 k\u1ec3 t\u1eeb l\u1ea7n v\u1ec1 g\u1ea7n nh\u1ea5t cho t\u1edbi hi\u1ec7n t\u1ea1i \u0111\u1ea1t \u0111\u1ebfn s\u1ed1 l\u1ea7n quay kh\u00f4ng v\u1ec1 li\u00ean ti\u1ebfp l\u1edbn nh\u1ea5t trong 60 l\u1ea7n quay g\u1ea7n nh\u1ea5t.</p>";

        // A null base URL means relative links in the markup would not resolve; the image uses a
        // full address. Passing "utf-8" with the MIME type makes the WebView decode the escaped
        // characters correctly.
        webView.loadDataWithBaseURL(null, this.html, "text/html", "utf-8", null);

        ImageView homeBtn = (ImageView) findViewById(R.id.homeLogo);
        // Same home behaviour as the other VIP screens: it opens the main activity as the only
        // task entry and then closes this one.
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent newActivity = new Intent(
                        Vip_Service_Definations.this, MainNewActivity.class); // .class is used for activity
                // NEW_TASK with CLEAR_TASK discards the whole back stack, so pressing back from
                // the main screen will not reopen this page.
                newActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(newActivity);
                // Finishing here is extra to the cleared task flags and ends this activity right
                // away, even if the new task starts late.
                finish();
            }

        });
    }
}
