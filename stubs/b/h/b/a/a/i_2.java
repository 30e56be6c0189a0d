// Stand-in for the Google Mobile Ads banner view (obfuscated name i_2): a plain view with the word
// "Ad" on it; a load answers at once as loaded. No ad is fetched.
package b.h.b.a.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class i_2 extends TextView {
    public g_2 adSize;
    public String adUnitId;
    public c_2 adListener;

    public i_2(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinWidth(Math.round(adSize.width * density));
        setMinHeight(Math.round(adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads the request: reports loaded at once.
     */
    public void a(f_2 request) {
        adListener.f();
    }
}
