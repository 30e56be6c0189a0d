/*
 * Click handler for the first of three charging-option buttons: it records option 1 on the
 * activity and repaints all three buttons and labels so only the first looks selected. Nothing is
 * saved here; the choice reaches preferences only when SaveChargeOptionListener runs, and is
 * dropped from storage if DismissPanelListener closes the panel instead.
 */
package app.clock.display;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.AppSetting.ConfigActivity_Soft;
import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

public class ChargeOptionOneListener implements View.OnClickListener {
    public final ConfigActivity_Soft activity;
    /**
     * The buttons and labels are held in position order, and this listener treats firstButton and
     * firstLabel as its own option.
     */
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    public ChargeOptionOneListener(ConfigActivity_Soft activity, Button firstButton, Button secondButton,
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
        // Option 1 is also the value getChargeOption returns when nothing has been stored.
        activity.selectedChargeOption = 1;
        firstButton.setBackgroundResource(R.drawable.cb_on);
        secondButton.setBackgroundResource(R.drawable.cb_off);
        thirdButton.setBackgroundResource(R.drawable.cb_off);
        // The chosen label takes linecolor and the other two take txtblack, matching the cb_on and
        // cb_off backgrounds set just above.
        firstLabel.setTextColor(activity.getResources().getColor(R.color.linecolor));
        secondLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
        thirdLabel.setTextColor(activity.getResources().getColor(R.color.txtblack));
    }
}
