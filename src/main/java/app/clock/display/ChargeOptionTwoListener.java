/*
 * Click handler for the middle of three charging-option buttons: it records option 2 on the
 * activity and repaints the group so only the second button and label look selected. It writes
 * nothing to preferences; SaveChargeOptionListener persists the value later, and
 * DismissPanelListener closes the panel without saving it.
 */
package app.clock.display;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class ChargeOptionTwoListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;
    /**
     * Views are held in position order; secondButton and secondLabel are the ones this listener
     * marks as chosen.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public ChargeOptionTwoListener(ConfigActivity_Soft activity, Button firstButton, Button secondButton,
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
        // The value is read later by SaveChargeOptionListener when it writes the charge option
        // key.
        activity.selectedChargeOption = 2;
        firstButton.setBackgroundResource(R.drawable.cb_off);
        secondButton.setBackgroundResource(R.drawable.cb_on);
        thirdButton.setBackgroundResource(R.drawable.cb_off);
        // Every button and label is repainted, so the previous selection is cleared whichever it
        // was.
        firstLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
        secondLabel.setTextColor(activity.getResources().getColor(R.color.linecolor));
        thirdLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
    }
}
