/*
 * Collapses the charging-option panel without saving, leaving selectedChargeOption in memory but
 * the stored option unchanged.
 */
package app.clock.display;

import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class DismissPanelListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public DismissPanelListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These three steps match the end of SaveChargeOptionListener.onClick, so both ways out
        // leave the same panel state.
        activity.chargeOptionLayout.setVisibility(View.GONE);
        activity.btnChargeOption.setBackgroundResource(R.drawable.down);
        activity.chargeExpanded = false;
    }
}
