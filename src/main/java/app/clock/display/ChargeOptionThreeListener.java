/*
 * Click handler for the third of three charging-option buttons: it records option 3 on the
 * activity and repaints the group so only the third button and label look selected. The value
 * stays in memory until SaveChargeOptionListener writes it to preferences, so closing the panel
 * through DismissPanelListener leaves the stored option unchanged.
 */
package app.clock.display;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class ChargeOptionThreeListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;
    /**
     * References are kept in position order; thirdButton and thirdLabel are the ones this listener
     * marks as chosen.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public ChargeOptionThreeListener(ConfigActivity_Soft activity, Button firstButton, Button secondButton,
                                     Button thirdButton, TextView firstLabel, TextView secondLabel,
                                     TextView thirdLabel) {
        this.activity = activity;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    public void onClick(View view) {
        // Option 3 is the highest of the three values the option listeners assign.
        activity.selectedChargeOption = 3;
        firstButton.setBackgroundResource(R.drawable.cb_off);
        secondButton.setBackgroundResource(R.drawable.cb_off);
        thirdButton.setBackgroundResource(R.drawable.cb_on);
        // All three colours are set on every click, so the group stays consistent whichever option
        // was chosen before.
        firstLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
        secondLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
        thirdLabel.setTextColor(activity.getResources().getColor(R.color.linecolor));
    }
}
