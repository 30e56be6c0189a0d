/*
 * Click handler that writes the charging option chosen through the three option listeners into
 * preferences and then collapses the option panel, ending in the same panel state
 * DismissPanelListener leaves.
 */
package app.clock.display;

import android.content.SharedPreferences;
import android.view.View;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class SaveChargeOptionListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;

    public SaveChargeOptionListener(ConfigActivity_Soft activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Persist the selected charging option through the shared preference store
        SharedPreferences.Editor editor = (PreferenceStore.preferences =
                PreferenceStore.context.getSharedPreferences("BlockerPrefrences", 0)).edit();
        // Writes the key and file that PreferenceStore.getChargeOption reads, through the static
        // context, which a PreferenceStore constructor call must already have set.
        editor.putInt("charg_optios", activity.selectedChargeOption);
        editor.commit();
        // The panel collapses only after commit returns, so it closes once the write has finished.
        activity.chargeOptionLayout.setVisibility(View.GONE);
        activity.btnChargeOption.setBackgroundResource(R.drawable.down);
        activity.chargeExpanded = false;
    }
}
